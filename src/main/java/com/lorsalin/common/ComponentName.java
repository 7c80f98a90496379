/*
 * The keys under which an activity registers its components in a ComponentManager.
 */
package com.lorsalin.common;

public enum ComponentName {
	FACEBOOK, FCM, GOOGLE_PAY, APPSFLYER, MOPUB
}
