/*
 * Drives the ad bridge against a set-up SlotActivity and checks the ordered results that reached
 * the script as ads-onCallbackEventAds events, filtered by ad type and position. It also checks
 * the revenue events sent as google-analytics-callback-events. Each test starts from an empty
 * script log and a fresh SlotActivity whose SDK init has already reported success. Each test uses
 * its own ad position names.
 */
package com.lorsalin.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorsalin.mopub.MopubJavaBridge;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The script's ad calls through MopubJavaBridge, read back from what reaches evalString. */
@RunWith(RobolectricTestRunner.class)
public class AdsBridgeTest {
	private ActivityController<SlotActivity> slot;

	@Before
	public void startSlotActivity() throws Exception {
		// Clearing first means the events read below are only those sent during this test.
		Cocos2dxJavascriptJavaBridge.scripts.clear();
		slot = Robolectric.buildActivity(SlotActivity.class).setup();
		MopubJavaBridge.initSDK();
		// The init reply has to be the first ads event; getIdfaReportsAnAdvertisingId depends on
		// this when it reads index 1.
		JSONObject init = Scripts.events("ads-onCallbackEventAds").get(0);
		assertEquals("init", init.getString("type"));
		assertEquals("success", init.getString("result"));
	}

	/** The results that reached the script for one ad position, of the given type. */
	private static List<String> results(String type, String position) throws Exception {
		List<String> results = new ArrayList<String>();
		for (JSONObject event : Scripts.events("ads-onCallbackEventAds")) {
			// optString turns a missing field into "", so events that lack a type or position are
			// skipped.
			if (type.equals(event.optString("type")) && position.equals(event.optString("adPositionId"))) {
				results.add(event.getString("result"));
			}
		}
		return results;
	}

	@Test
	public void videoShownBeforeReadyFailsAndLoads() throws Exception {
		MopubJavaBridge.show("video first");
		MopubJavaBridge.isVideoReady("video first");
		// Expected order: the show fails and starts a load, the load reports the package name, and
		// the ready check then answers true.
		assertEquals(List.of("fail", "com.lorsalin.slot", "true"), results("video", "video first"));
	}

	@Test
	public void readyVideoShowsRewardsAndClosesOnBack() throws Exception {
		MopubJavaBridge.isVideoReady("videoBack");
		// The ready check above has already loaded the unit, so this show finds it ready; the back
		// press then rewards the video and closes it.
		MopubJavaBridge.show("videoBack");
		slot.get().onBackPressed();
		assertEquals(List.of("false", "com.lorsalin.slot", "start", "reward", "close"), results("video", "videoBack"));
		assertFalse(slot.get().isFinishing());
	}

	@Test
	public void readyPictureShowsAndClosesOnBackWithoutReward() throws Exception {
		MopubJavaBridge.isPictureReady("pictureBack");
		MopubJavaBridge.showPicture("pictureBack");
		slot.get().onBackPressed();
		// The second press finds no ad showing, and the test still expects the activity not to
		// finish.
		slot.get().onBackPressed();
		assertEquals(List.of("false", "com.lorsalin.slot", "start", "close"), results("picture", "pictureBack"));
		assertFalse(slot.get().isFinishing());
	}

	@Test
	public void impressionRevenueFollowsConsentAndAddsUp() throws Exception {
		MopubJavaBridge.getILRD("ilrd");
		// With no impression recorded yet, getILRD sends nothing.
		assertTrue(Scripts.events("google-analytics-callback-events").isEmpty());
		// Consent "1" and then "0": each round shows one picture worth 0.01, so the totals go 0.01
		// then 0.02 and personalized goes true then false.
		for (String consent : List.of("1", "0")) {
			MopubJavaBridge.gdprSDK(consent);
			MopubJavaBridge.isPictureReady("ilrd");
			MopubJavaBridge.showPicture("ilrd");
			// Closing the picture removes the unit, so the next round's ready check loads it
			// again.
			slot.get().onBackPressed();
			MopubJavaBridge.getILRD("ilrd");
		}
		List<JSONObject> events = Scripts.events("google-analytics-callback-events");
		assertEquals(2, events.size());
		for (int i = 0; i < 2; i++) {
			JSONObject event = events.get(i);
			assertEquals("adView", event.getString("name"));
			assertEquals(0.01, event.getDouble("revenue"), 1e-9);
			// The total arrives as a string, so it is parsed before the comparison.
			assertEquals(0.01 * (i + 1), Double.parseDouble(event.getString("all")), 1e-9);
			assertEquals(i == 0, new JSONObject(event.getString("rawData")).getBoolean("personalized"));
		}
	}

	@Test
	public void getIdfaReportsAnAdvertisingId() throws Exception {
		MopubJavaBridge.getIdfa();
		// Index 1, because index 0 is the init event from setup.
		JSONObject report = Scripts.events("ads-onCallbackEventAds").get(1);
		assertEquals("report", report.getString("type"));
		assertFalse(report.getString("idfa").isEmpty());
	}

	@Test
	public void bridgeCallsWithoutSlotActivityDoNothing() {
		// Destroying SlotActivity makes ActivityBase.getContext() return null; the test then
		// expects none of the bridge calls below to reach the script.
		slot.pause().stop().destroy();
		// Cleared again after the destroy, so only the calls below count.
		Cocos2dxJavascriptJavaBridge.scripts.clear();
		MopubJavaBridge.initSDK();
		MopubJavaBridge.isVideoReady("noActivity");
		MopubJavaBridge.getIdfa();
		assertTrue(Cocos2dxJavascriptJavaBridge.scripts.isEmpty());
	}
}
