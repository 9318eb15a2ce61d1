package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * Stand-in for the Xiaomi game center SDK: sign-in is not rebuilt, so a login answers not
 * logged in; a purchase answers unpaid (-18003) unless a test has called setPaid(true) (0).
 */
public class MiCommplatform {

	public static final int LOGIN_FAILED = -102;
	public static final int PAY_SUCCESS = 0;
	public static final int PAY_FAILED = -18003;

	private static final String TAG = "MiCommplatform";
	private static final MiCommplatform instance = new MiCommplatform();
	private static boolean paid = false;

	public static void Init(Context context, MiAppInfo appInfo) {
		Log.i(TAG, "Init " + appInfo.getAppId());
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		Log.i(TAG, "miLogin");
		// Fails at once with no account; the real SDK shows its sign-in screen.
		listener.finishLoginProcess(LOGIN_FAILED, null);
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener)
			throws RemoteException {
		Log.i(TAG, "miUniPay " + buyInfo.getProductCode() + " x" + buyInfo.getCount());
		listener.finishPayProcess(paid ? PAY_SUCCESS : PAY_FAILED);
	}
}
