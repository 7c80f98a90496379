/*
 * Passes the script's ad requests, relayed by MopubJavaBridge, to AdsSdk and reports each outcome
 * back through MopubJavaBridge's static callbacks. Two AdListener instances, one per ad type,
 * receive the SDK's load, show, reward and close events and tag each report with their type. Each
 * shown impression is kept per ad unit, and its revenue is added to a running total that onILRD
 * reports later. initSDK has to run before any load takes effect, because AdsSdk.load does nothing
 * until the SDK is initialised.
 */
package com.lorsalin.mopub;

import android.util.Log;

import com.lorsalin.common.ActivityBase;
import com.lorsalin.common.Component;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import adsstandin.AdsSdk;

/**
 * Drives the ads SDK for MopubJavaBridge and answers the script through the bridge's callbacks:
 * "video" is a rewarded video, "picture" an interstitial, and an ad position's name is its ad unit.
 */
public class MopubComponent extends Component {
	private static final String TAG = MopubComponent.class.getSimpleName();

	private final AdListener videoListener = new AdListener("video");
	private final AdListener pictureListener = new AdListener("picture");
	/** The latest impression JSON per ad position. */
	private final Map<String, String> impressions = new HashMap<String, String>();
	/**
	 * The sum of the revenue field over every impression shown, across both ad types; only onShown
	 * changes it.
	 */
	private double allRevenue = 0;

	public void initSDK() {
		AdsSdk.initialize(ActivityBase.getContext(), new Runnable() {
			@Override
			public void run() {
				MopubJavaBridge.onShowJs("init", "success");
			}
		});
	}

	public void gdprSDK(String num) {
		// Only the exact string "1" grants consent; any other value, null included, withdraws it.
		AdsSdk.setConsent("1".equals(num));
	}

	public void show(String name) {
		show(videoListener, name);
	}

	public void showPicture(String name) {
		show(pictureListener, name);
	}

	public void isVideoReady(String name) {
		isReady(videoListener, name);
	}

	public void isPictureReady(String name) {
		isReady(pictureListener, name);
	}

	private void show(AdListener listener, String name) {
		if (AdsSdk.isReady(name)) {
			AdsSdk.show(ActivityBase.getContext(), name);
		} else {
			// Reports "fail" before loading, so the script gets the fail first and the load report
			// from onLoaded after it.
			MopubJavaBridge.onShowJsByAdPositionId(listener.type, "fail", name);
			// The listener's identity decides whether the load is rewarded: only videoListener
			// asks for a rewarded ad, and only a rewarded ad later calls onRewarded.
			AdsSdk.load(name, listener == videoListener, listener);
		}
	}

	private void isReady(AdListener listener, String name) {
		boolean ready = AdsSdk.isReady(name);
		// Answers "true" or "false" first; a unit that is not ready is then loaded, so a later
		// show can find it ready.
		MopubJavaBridge.onShowJsByAdPositionId(listener.type, String.valueOf(ready), name);
		if (!ready) {
			AdsSdk.load(name, listener == videoListener, listener);
		}
	}

	/**
	 * Reports the position's latest impression with the total revenue so far; nothing when it has
	 * none.
	 */
	public void onILRD(String name) {
		String rawData = impressions.get(name);
		if (rawData == null) {
			return;
		}
		try {
			// The revenue of this one impression, sent next to the running total: for two
			// impressions of 0.01, 0.01 and "0.02".
			double revenue = new JSONObject(rawData).getDouble("revenue");
			MopubJavaBridge.onILRD(revenue, String.valueOf(allRevenue), rawData);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	public void getIdfa() {
		MopubJavaBridge.onGAID(AdsSdk.getAdvertisingId(ActivityBase.getContext()));
	}

	/**
	 * Closes an ad that is showing; with none, nothing happens.
	 */
	public static void onBackPressed() {
		AdsSdk.onBackPressed(ActivityBase.getContext());
	}

	private class AdListener implements AdsSdk.Listener {
		private final String type;

		AdListener(String type) {
			this.type = type;
		}

		@Override
		public void onLoaded(String unit, String network) {
			// Reports the app's package name together with the network that filled the unit.
			MopubJavaBridge.onNetworkJs(type, ActivityBase.getContext().getPackageName(), network, unit);
		}

		@Override
		public void onShown(String unit, String impressionJson) {
			// Replaces any earlier impression of the same unit, so onILRD reports only the latest
			// one.
			impressions.put(unit, impressionJson);
			try {
				// A missing or non-numeric revenue is logged and left out of the total, but the
				// "start" report below is still sent.
				allRevenue += new JSONObject(impressionJson).getDouble("revenue");
			} catch (JSONException e) {
				Log.e(TAG, e.getMessage(), e);
			}
			MopubJavaBridge.onShowJsByAdPositionId(type, "start", unit);
		}

		@Override
		public void onRewarded(String unit) {
			MopubJavaBridge.onShowJsByAdPositionId(type, "reward", unit);
		}

		@Override
		public void onClosed(String unit) {
			MopubJavaBridge.onShowJsByAdPositionId(type, "close", unit);
		}
	}
}
