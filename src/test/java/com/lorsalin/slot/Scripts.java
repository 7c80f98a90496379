package com.lorsalin.slot;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads back the events that SlotApp.dispatchEvent handed the script engine, decoded as the
 * script's decodeURIComponent does, which leaves a "+" as it is.
 */
final class Scripts {
	static List<JSONObject> events(String eventName) throws JSONException {
		// Has to match SlotApp.dispatchEvent's wrapping exactly; other scripts are skipped.
		String prefix = "GlobalEventManager.emit(\"" + eventName + "\", JSON.parse(decodeURIComponent(\"";
		List<JSONObject> events = new ArrayList<JSONObject>();
		for (String script : Cocos2dxJavascriptJavaBridge.scripts) {
			if (script.startsWith(prefix)) {
				// Cuts the prefix and the closing "))); leaving the encoded JSON.
				String encoded = script.substring(prefix.length(), script.length() - "\")));".length());
				// URLDecoder turns "+" into a space; escaping it first keeps "a+b" as "a+b", as
				// decodeURIComponent does.
				events.add(new JSONObject(URLDecoder.decode(encoded.replace("+", "%2B"), StandardCharsets.UTF_8)));
			}
		}
		return events;
	}
}
