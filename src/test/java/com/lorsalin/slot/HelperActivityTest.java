/*
 * Launches HelperActivity with the launcher intent and checks three things: it stores the extData
 * extra and the deep link's first path segment in FCMReportData, it finishes, and it starts
 * SlotActivity. A second launch without either value must reset both to empty strings.
 */
package com.lorsalin.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.lorsalin.fcm.FCMReportData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperActivityTest {
	private static Intent launchIntent() {
		Application app = RuntimeEnvironment.getApplication();
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	@Test
	public void launchRecordsLaunchDataAndHandsOverToSlotActivity() {
		// In this link "open" is the host, so the first path segment is "promo42".
		Intent intent = launchIntent().setData(Uri.parse("lorsalinslot://open/promo42/more"))
				.putExtra("extData", "campaign7");
		HelperActivity helper = Robolectric.buildActivity(HelperActivity.class, intent).setup().get();
		assertEquals("campaign7", FCMReportData.getInstance().getExtData());
		assertEquals("promo42", FCMReportData.getInstance().getLinkExtData());
		assertTrue(helper.isFinishing());
		assertEquals(SlotActivity.class.getName(),
				shadowOf(helper).getNextStartedActivity().getComponent().getClassName());

		// FCMReportData is one shared instance, so this launch must overwrite the earlier values
		// rather than just start out empty.
		Robolectric.buildActivity(HelperActivity.class, launchIntent()).setup();
		assertEquals("", FCMReportData.getInstance().getExtData());
		assertEquals("", FCMReportData.getInstance().getLinkExtData());
	}
}
