package com.cyrivik.muyouSdk;

/**
 * Answers of the MuYou pay server; empty strings when it can't be reached or answers badly.
 */
public interface SmsReCallBack {
	/** The SMS text to send, the number to send it to and the order number. */
	void onGetRequestSmsCode(String code, String longCode, String order);

	/** The order's result, "success" when paid. */
	void onGetResultSmsCode(String result);
}
