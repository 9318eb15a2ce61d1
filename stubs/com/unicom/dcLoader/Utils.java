package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for China Unicom's billing SDK: it logs each call and answers unpaid unless a test
 * has called setPaid(true).
 */
public class Utils {

	public interface UnipayPayResultListener {
		void PayResult(String code, int flag, int flag2, String message);
	}

	private static final String TAG = "Unipay";
	private static final Utils instance = new Utils();
	private static boolean paid = false;

	public static Utils getInstances() {
		return instance;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void initPayContext(Activity activity, UnipayPayResultListener listener) {
		Log.i(TAG, "initPayContext");
	}

	public void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	public void pay(Context context, String code, UnipayPayResultListener listener) {
		Log.i(TAG, "pay " + code);
		if (paid) {
			listener.PayResult(code, 1, 0, "paid");
		} else {
			listener.PayResult(code, 2, 0, "not paid");
		}
	}
}
