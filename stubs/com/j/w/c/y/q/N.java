package com.j.w.c.y.q;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Stand-in for the YiJie pay SDK: it logs each call and answers a purchase with a message of
 * what 100 whose obj is 0 when paid; it answers unpaid (1) unless a test has called setPaid(true).
 */
public class N {

	private static final String TAG = "YiJie";
	private static boolean paid = false;

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void setbd(String key, String file) {
		Log.i(TAG, "setbd " + key + " " + file);
	}

	public static void onCreate(Activity activity, String appId, String appKey, String channel,
			String platform) {
		Log.i(TAG, "onCreate " + channel + " " + platform);
	}

	public static void cmd(Activity activity, String payId, Handler handler) {
		Log.i(TAG, "cmd " + payId);
		Message msg = handler.obtainMessage(100, Integer.valueOf(paid ? 0 : 1));
		handler.sendMessage(msg);
	}
}
