/*
 * An Application that registers itself for activity lifecycle callbacks. It counts started
 * activities, keeps the screen on for each resumed one, and reports stops to the script side.
 * dispatchEvent turns a parameter map into JSON and embeds it in a GlobalEventManager.emit call.
 * That script is queued to run later on the Cocos2d-x GL thread.
 */
package com.lorsalin.slot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.view.WindowManager;

import com.lorsalin.common.ActivityBase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SlotApp extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

	private static final String TAG = SlotApp.class.getSimpleName();

	/**
	 * Goes up in onActivityStarted and down in onActivityStopped, so it counts activities started
	 * and not yet stopped; for example, with only SlotActivity started, stopping it goes from 1 to
	 * 0.
	 */
	private int activeCount = 0;
	/**
	 * The full class name of the most recently started activity; only the non-zero branch of
	 * onActivityStopped sends it.
	 */
	private String curActivity ="";

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(this);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {
		activeCount += 1;
		this.curActivity=activity.getClass().getName();
		Log.d(TAG, "SlotApp Start activeCount: " + this.activeCount +" name: "+ activity.getClass().getName());
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// The flag is added on every resume, and adding a flag that is already set changes
		// nothing.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
		activeCount -= 1;
		Log.d(TAG, "SlotApp stop activeCount: " + this.activeCount +" name: "+ activity.getClass().getName());
		// At zero the event carries only activeCount; otherwise it fires only when the stopped
		// activity's simple name is SlotActivity, e.g. activeCount 1 plus the name of the other
		// activity still started.
		if(activeCount == 0) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("activeCount", this.activeCount);
			dispatchEvent("activity-stopped", params);
		} else {
			if(activity.getClass().getSimpleName().equals("SlotActivity")){
				Map<String, Object> params1 = new HashMap<String, Object>();
				params1.put("activeCount", this.activeCount);
				params1.put("curActivity",this.curActivity);
				dispatchEvent("activity-stopped", params1);
			}
		}
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}

	public void dispatchEvent(String eventName, final Map<String, Object> params) {
		final Context activity = ActivityBase.getContext();
		// Without an ActivityBase context the event is dropped silently.
		if(activity==null)
			return;
		
		JSONObject dataJson = new JSONObject();
		if (params != null && !params.isEmpty()) {
			Set<Map.Entry<String,Object>> entrySet = params.entrySet();
			for (Map.Entry<String,Object> entry : entrySet) {
				try {
					// putOpt skips entries whose key or value is null, and a JSONException from
					// one entry is logged and drops only that entry.
					dataJson.putOpt(entry.getKey(), entry.getValue());
				} catch (JSONException e) {
					Log.d(TAG, e.getMessage(), e);
				}
			}
		}

		// eventName is inserted unencoded, so it must contain no quote or backslash.
		StringBuilder sb = new StringBuilder();
		try {
			// The JSON is URL-encoded so quotes and newlines cannot break the string literal;
			// decodeURIComponent undoes it in script, so a space goes as %20, not the form encoding's +.
			// If encoding fails, the script stays empty.
			sb.append("GlobalEventManager.emit(\"")
					.append(eventName)
					.append("\", JSON.parse(decodeURIComponent(\"")
					.append(URLEncoder.encode(dataJson.toString(), "utf-8").replace("+", "%20"))
					.append("\")));");
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e.getMessage(), e);
		}

		final String script = sb.toString();
		Log.d(TAG, "evalString -> " + script);
		// The script first waits on ActivityBase.runOnResumed, and that runnable then posts it
		// with runOnGLThread, so evalString always runs on the GL thread.
		ActivityBase.getContext().runOnResumed(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "execute eval string on ui thread -> " + script);
				ActivityBase.getContext().runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Log.d(TAG, "execute eval string on gl thread -> " + script);
						Cocos2dxJavascriptJavaBridge.evalString(script);
					}
				});
			}
		});
	}
}
