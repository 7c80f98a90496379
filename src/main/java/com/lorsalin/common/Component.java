package com.lorsalin.common;

import com.lorsalin.slot.SlotApp;

import java.util.Map;

/**
 * Base of the components that an ActivityBase registers.
 */
public abstract class Component {
	/**
	 * Throws when no activity is live or its application is not a SlotApp.
	 */
	public void dispatchEvent(String eventName, Map<String, Object> params) {
		((SlotApp) ActivityBase.getContext().getApplication()).dispatchEvent(eventName, params);
	}
}
