package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's mission reports; see TalkingDataGA.
 */
public class TDGAMission {

	public static void onBegin(String mission) {
		TalkingDataGA.report("onBegin " + mission);
	}

	public static void onCompleted(String mission) {
		TalkingDataGA.report("onCompleted " + mission);
	}

	public static void onFailed(String mission, String cause) {
		TalkingDataGA.report("onFailed " + mission + " " + cause);
	}
}
