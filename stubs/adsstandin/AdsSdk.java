/*
 * Stand-in for the MoPub ads SDK, an ad service that is not rebuilt here. Written from
 * MopubComponent's calls alone: it keeps whether it is initialised, the user's consent and each ad
 * unit's loaded/showing state, fills a unit at once under its own network name, and reports a fixed
 * revenue per impression. No ad is fetched or drawn.
 */
package adsstandin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdsSdk {
	/** What the SDK reports about an ad unit. */
	public interface Listener {
		void onLoaded(String unit, String network);

		void onShown(String unit, String impressionJson);

		void onRewarded(String unit);

		void onClosed(String unit);
	}

	public static final String NETWORK = "adsstandin";
	public static final double REVENUE_PER_IMPRESSION = 0.01;

	private static final class Ad {
		final boolean rewarded;
		final Listener listener;
		/** The activity that the ad shows over; null while it is only loaded. */
		Activity host;

		Ad(boolean rewarded, Listener listener) {
			this.rewarded = rewarded;
			this.listener = listener;
		}
	}

	private static boolean initialized = false;
	private static boolean consent = false;
	private static final Map<String, Ad> ads = new HashMap<String, Ad>();

	private AdsSdk() {
	}

	public static void initialize(Activity activity, Runnable onDone) {
		initialized = true;
		activity.runOnUiThread(onDone);
	}

	public static void setConsent(boolean granted) {
		consent = granted;
	}

	public static boolean isReady(String unit) {
		Ad ad = ads.get(unit);
		return ad != null && ad.host == null;
	}

	/** Fills the unit at once once the SDK is initialised; a unit that is loaded stays as it is. */
	public static void load(String unit, boolean rewarded, Listener listener) {
		if (!initialized || ads.containsKey(unit)) {
			return;
		}
		ads.put(unit, new Ad(rewarded, listener));
		listener.onLoaded(unit, NETWORK);
	}

	/** Shows a ready unit over the activity and reports its impression. */
	public static void show(Activity host, String unit) {
		Ad ad = ads.get(unit);
		ad.host = host;
		JSONObject impression = new JSONObject();
		try {
			impression.put("revenue", REVENUE_PER_IMPRESSION).put("adUnit", unit).put("network", NETWORK)
					.put("personalized", consent);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		ad.listener.onShown(unit, impression.toString());
	}

	/** Closes the ad showing over the activity, rewarding a video first. */
	public static void onBackPressed(Activity activity) {
		for (Map.Entry<String, Ad> entry : ads.entrySet()) {
			Ad ad = entry.getValue();
			if (ad.host != null && ad.host == activity) {
				ads.remove(entry.getKey());
				if (ad.rewarded) {
					ad.listener.onRewarded(entry.getKey());
				}
				ad.listener.onClosed(entry.getKey());
				return;
			}
		}
	}

	/** A random id, made once and kept in the app's SharedPreferences. */
	public static String getAdvertisingId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(NETWORK, Context.MODE_PRIVATE);
		String id = prefs.getString("advertisingId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("advertisingId", id).apply();
		}
		return id;
	}
}
