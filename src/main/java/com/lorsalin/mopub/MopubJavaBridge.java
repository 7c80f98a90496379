/*
 * Static entry points forward calls to the first MopubComponent that the current ActivityBase's
 * component manager finds. The public methods post the component call to the UI thread. The
 * package-private on... methods instead build a parameter map on the calling thread and pass it to
 * the component's dispatchEvent under a fixed event name. Every method does nothing when there is
 * no context or no registered component.
 */
package com.lorsalin.mopub;

import com.lorsalin.common.ActivityBase;
import com.lorsalin.common.Component;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MopubJavaBridge {
	/**
	 * Returns the first match from findComponent, or null when the context is missing or the list
	 * is null or empty; callers rely on that null to skip their work.
	 */
	private static MopubComponent getCompon(){
		if(ActivityBase.getContext() != null){
			List<Component> comList = ActivityBase.getContext().getComponentManager().findComponent(MopubComponent.class);
			if(comList!=null && comList.size()>0){
				return (MopubComponent)comList.get(0);
			}
		}
		return null;
	}
	
	public static void initSDK(){
		final MopubComponent compon = getCompon();
		if(compon!=null){
			// The component call runs later on the UI thread, so this method returns before it
			// happens and passes no result back to the caller.
			ActivityBase.getContext().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					compon.initSDK();
				}
			});
		}
	}
	
	public static void gdprSDK(String num){
		final MopubComponent compon = getCompon();
		if(compon!=null){
			ActivityBase.getContext().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					// The captured parameter is not declared final, so it must stay effectively
					// final for the anonymous Runnable to compile.
					compon.gdprSDK(num);
				}
			});
		}
	}
	
	public static void show(String name){
		final MopubComponent compon = getCompon();
		if(compon!=null){
			ActivityBase.getContext().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					compon.show(name);
				}
			});
		}
	}
	
	public static void isVideoReady(String name){
		final MopubComponent compon = getCompon();
		if(compon!=null){
			ActivityBase.getContext().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					compon.isVideoReady(name);
				}
			});
		}
	}
	
	/**
	 * Unlike the public methods, this dispatches on the calling thread, and adPositionId is the
	 * Integer 0 rather than a String.
	 */
	static void onShowJs(String type, String info){
		MopubComponent compon = getCompon();
		if(compon!=null){
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("name", "selfNew");
			params.put("type", type);
			params.put("result", info);
			params.put("adPositionId", 0);
			compon.dispatchEvent("ads-onCallbackEventAds", params);
		}
	}
	
	static void onShowJsByAdPositionId(String type, String info, String id){
		MopubComponent compon = getCompon();
		if(compon!=null){
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("name", "selfNew");
			params.put("type", type);
			params.put("result", info);
			params.put("adPositionId", id);
			compon.dispatchEvent("ads-onCallbackEventAds", params);
		}
	}
	
	/**
	 * The app id travels under "result" and the ad id under "adPositionId", so the receiving
	 * script reads those keys, not parameter names.
	 */
	static void onNetworkJs(String type, String appId, String channel, String adId){
		MopubComponent compon = getCompon();
		if(compon!=null){
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("name", "selfNew");
			params.put("type", type);
			params.put("result", appId);
			params.put("channel", channel);
			params.put("adPositionId", adId);
			compon.dispatchEvent("ads-onCallbackEventAds", params);
		}
	}
	
	public static void showPicture(String name){
		final MopubComponent compon = getCompon();
		if(compon!=null){
			ActivityBase.getContext().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					compon.showPicture(name);
				}
			});
		}
	}
	
	public static void isPictureReady(String name){
		final MopubComponent compon = getCompon();
		if(compon!=null){
			ActivityBase.getContext().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					compon.isPictureReady(name);
				}
			});
		}
	}

	public static void getILRD(String s){
		final MopubComponent compon = getCompon();
		if(compon!=null){
			ActivityBase.getContext().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					compon.onILRD(s);
				}
			});
		}
	}
	
	/**
	 * Uses a different event name and "name" value from the ad callbacks; revenue stays a Double
	 * in the map.
	 */
	static void onILRD(double revenue, String all, String rawData){
		MopubComponent compon = getCompon();
		if(compon!=null){
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("name", "adView");
			params.put("revenue", revenue);
			params.put("all", all);
			params.put("rawData", rawData);
			compon.dispatchEvent("google-analytics-callback-events", params);
		}
	}
	
	public static void getIdfa(){
		final MopubComponent compon = getCompon();
		if(compon!=null){
			ActivityBase.getContext().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					compon.getIdfa();
				}
			});
		}
	}
	
	/**
	 * This payload has no "name" key, unlike the other ads-onCallbackEventAds events.
	 */
	static void onGAID(String s){
		MopubComponent compon = getCompon();
		if(compon!=null){
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("type", "report");
			params.put("result", "success");
			params.put("idfa", s);
			compon.dispatchEvent("ads-onCallbackEventAds", params);
		}
	}
}
