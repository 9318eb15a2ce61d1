package org.ci;

import android.content.Context;

/**
 * Stand-in for an outside SDK whose work the code doesn't show: it does nothing.
 */
public class lqap {

	public static void dm(Context context) {
	}

	public static void cc() {
	}

	public static void dd(int resultCode, String billingIndex) {
	}
}
