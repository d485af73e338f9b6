package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for JPush's JPushInterface (the JPush SDK is not served by Maven Central), with only the
 * members the app calls. No push service is reached: it keeps the tags it is given, and it names
 * the broadcast JPush sends when a push message arrives (action ACTION_NOTIFICATION_RECEIVED in
 * the category of the app's package, the message in EXTRA_NOTIFICATION_TITLE and EXTRA_ALERT),
 * which a run sends itself.
 */
public class JPushInterface {
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	/** The tags last given to setTags. */
	public static Set<String> tags = new HashSet<String>();

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Empty body: JPush's own init starts its push service, while this one starts nothing.
	 */
	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	/** Replaces this device's tags, as JPush does. */
	public static void setTags(Context context, Set<String> newTags, TagAliasCallback callback) {
		// The callback is never called, unlike in JPush.
		tags = new HashSet<String>(newTags);
	}
}
