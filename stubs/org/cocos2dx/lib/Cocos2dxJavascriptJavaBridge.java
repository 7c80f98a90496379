/*
 * Stand-in for the Cocos2d-x script engine's entry, which is not rebuilt here: it runs no script,
 * but logs each one that it is handed and keeps them in order, for reading what the script side
 * received.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
	public static final List<String> scripts = new ArrayList<String>();

	/**
	 * Only logs and keeps the script; Cocos2d-x evaluates it.
	 */
	public static void evalString(String script) {
		Log.i("Cocos2dxJavascriptJavaBridge", "evalString: " + script);
		scripts.add(script);
	}
}
