package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the TalkingData game analytics SDK: each report of this package is written as one
 * log line under the tag TalkingData, with all its values.
 */
public class TalkingDataGA {

	public static final String TAG = "TalkingData";

	static void report(String line) {
		// Only logs the report here; the real SDK sends reports to TalkingData.
		Log.i(TAG, line);
	}

	public static void init(Context context, String appId, String channelId) {
		report("init " + appId + " " + channelId);
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void onPause(Activity activity) {
		report("onPause");
	}

	public static void onResume(Activity activity) {
		report("onResume");
	}

	public static void onEvent(String eventId, Map<String, Object> eventData) {
		report("onEvent " + eventId + " " + eventData);
	}
}
