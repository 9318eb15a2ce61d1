package com.xiaomi.gamecenter.sdk;

/**
 * Stand-in for the Xiaomi game center's pay listener.
 */
public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
