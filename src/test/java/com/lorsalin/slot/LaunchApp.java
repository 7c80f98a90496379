package com.lorsalin.slot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as the launcher would, with Robolectric as its host: HelperActivity, then the
 * SlotActivity that it starts, with the app's log on stdout. -Duri and -DextData add a deep link
 * and an extData extra.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	@Test
	public void launch() {
		// Sends the app's log, each evalString script included, to stdout.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Without -Duri the intent has no data, as in a plain launcher start.
		if (System.getProperty("uri") != null) {
			intent.setData(Uri.parse(System.getProperty("uri")));
		}
		if (System.getProperty("extData") != null) {
			intent.putExtra("extData", System.getProperty("extData"));
		}
		HelperActivity helper = Robolectric.buildActivity(HelperActivity.class, intent).setup().get();
		// Robolectric does not start the next activity itself, so SlotActivity is built from the
		// intent HelperActivity handed over.
		Robolectric.buildActivity(SlotActivity.class, shadowOf(helper).getNextStartedActivity()).setup();
	}
}
