package cn.cmgame.billing.api;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for China Mobile's billing SDK: it logs each call and answers unpaid unless a test
 * has called setPaid(true).
 */
public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object message);
	}

	private static final String TAG = "GameInterface";
	private static boolean paid = false;

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void initializeApp(Activity activity, String gameName, String providerName,
			String serviceTel, String extra, Object loginCallback) {
		Log.i(TAG, "initializeApp " + providerName + " " + serviceTel);
	}

	public static void doBilling(Activity activity, int useSim, int repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		Log.i(TAG, "doBilling " + billingIndex);
		if (paid) {
			callback.onResult(1, billingIndex, "paid");
		} else {
			callback.onResult(2, billingIndex, "not paid");
		}
	}
}
