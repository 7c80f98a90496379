/*
 * Checks that a SlotActivity set up by Robolectric registers one component of each of five kinds
 * and keeps the screen on. It also checks that activity-stopped events reach the script only after
 * SlotActivity is resumed again. Scripts are cleared before each test, so events from earlier
 * tests are not counted.
 */
package com.lorsalin.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import com.lorsalin.appsflyer.AppsflyerComponent;
import com.lorsalin.common.Component;
import com.lorsalin.common.ComponentManager;
import com.lorsalin.facebook.FacebookComponent;
import com.lorsalin.fcm.FCMComponent;
import com.lorsalin.googlepay.GooglePayComponent;
import com.lorsalin.mopub.MopubComponent;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SlotActivityTest {
	@Before
	public void clearScripts() {
		Cocos2dxJavascriptJavaBridge.scripts.clear();
	}

	@Test
	public void createdSlotActivityRegistersItsFiveComponents() {
		ComponentManager manager = Robolectric.buildActivity(SlotActivity.class).setup().get().getComponentManager();
		for (Class<? extends Component> cls : List.of(FacebookComponent.class, FCMComponent.class,
				GooglePayComponent.class, AppsflyerComponent.class, MopubComponent.class)) {
			// Exactly one of each kind, so a missing or duplicate registration fails the test.
			assertEquals(1, manager.findComponent(cls).size());
		}
	}

	@Test
	public void stopEventsReachTheScriptOnceSlotActivityIsResumed() throws Exception {
		ActivityController<SlotActivity> slot = Robolectric.buildActivity(SlotActivity.class).setup();
		assertNotEquals(0, slot.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// A second, plain activity shows that stops of activities other than SlotActivity are
		// reported too.
		ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
		slot.pause().stop();
		other.pause().stop();
		// Both stops are held back while SlotActivity is not resumed.
		assertTrue(Scripts.events("activity-stopped").isEmpty());

		slot.restart().resume();
		List<JSONObject> events = Scripts.events("activity-stopped");
		// The events follow the order of the stops. After SlotActivity stops, one activity is
		// still active, and it is the plain one. After the plain one stops, none is active and
		// curActivity is absent.
		assertEquals(2, events.size());
		assertEquals(1, events.get(0).getInt("activeCount"));
		assertEquals(Activity.class.getName(), events.get(0).getString("curActivity"));
		assertEquals(0, events.get(1).getInt("activeCount"));
		assertFalse(events.get(1).has("curActivity"));
	}
}
