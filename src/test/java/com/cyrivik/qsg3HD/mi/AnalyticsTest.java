package com.cyrivik.qsg3HD.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.cyrivik.talkingGame.TalkingGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What TalkingGame reports of play, read from the TalkingData stand-in's log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	private static final String DEVICE = "device42";

	@Before
	public void setDevice() {
		// Reports carry the account, which is this ANDROID_ID, so it is fixed before each test.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, DEVICE);
	}

	/**
	 * Lines keep log order; a line matching two prefixes is added twice.
	 */
	private static List<String> reports(String... prefixes) {
		List<String> found = new ArrayList<String>();
		for (String line : GameHost.logs("TalkingData")) {
			for (String prefix : prefixes) {
				if (line.startsWith(prefix)) {
					found.add(line);
				}
			}
		}
		return found;
	}

	@Test
	public void initAndLifecycleReportTheAnonymousAccountAndTheFirstStartOnce() {
		ActivityController<AppActivity> game = GameHost.startGame(GameHost.IMSI_MOBILE);
		// The account is set once at init and again on onResume; the first-start event comes
		// between them.
		assertEquals(Arrays.asList("init YOUR_TALKINGDATA_APP_ID 2200112411", "setAccount " + DEVICE,
				"setAccountType " + DEVICE + " ANONYMOUS", "onEvent 首次启动用户 {合计数量=1}", "onResume",
				"setAccount " + DEVICE, "setAccountType " + DEVICE + " ANONYMOUS"), GameHost.logs("TalkingData"));
		game.pause().stop().destroy();
		assertEquals(Arrays.asList("onPause"), reports("onPause"));

		// GameHost clears the static first-start flag, yet the event stays at one, so the flag is
		// kept beyond the static fields.
		GameHost.startGame(GameHost.IMSI_MOBILE);
		assertEquals(2, reports("init").size());
		assertEquals(1, reports("onEvent 首次启动用户").size());
	}

	@Test
	public void paymentReportsOneOrderAndTheFirstPayOnce() {
		GameHost.startGame(GameHost.IMSI_MOBILE);
		TalkingGame.PayRequest("300钻石", 30, 300);
		TalkingGame.PaySuccess("300钻石", 30);
		String request = reports("onChargeRequest").get(0);
		// The order number is the device id followed by digits.
		assertTrue(request, request.matches("onChargeRequest " + DEVICE + "\\d+ 300钻石 30.0 CNY 300.0 三网 SDK"));
		String order = request.split(" ")[1];
		assertEquals(Arrays.asList("onChargeSuccess " + order), reports("onChargeSuccess"));
		assertEquals(Arrays.asList("onEvent 充值统计 {合计金额（CNY）=30, 充值信息=300钻石(30CNY)}"), reports("onEvent 充值统计"));

		// Every success adds a 充值统计 event; 付费用户 is only sent for the first pay.
		TalkingGame.PaySuccess("40钻石", 4);
		assertEquals(2, reports("onEvent 充值统计").size());
		assertEquals(Arrays.asList("onEvent 付费用户 {合计数量=1}"), reports("onEvent 付费用户"));
	}

	@Test
	public void itemsTasksGatesAndLevelAreReportedWithTheirValues() {
		GameHost.startGame(GameHost.IMSI_MOBILE);
		TalkingGame.FreePay("签到", 50);
		TalkingGame.BuyGameRes("复活", 2, 1.5);
		TalkingGame.UseGameRes("复活", 1);
		TalkingGame.TaskBegin("t1");
		TalkingGame.TaskEnd("t1");
		// Reason 0 reports 用户死亡, 1 reports 用户退出, any other value (7 here) 未知.
		TalkingGame.TaskFail("t1", 0);
		TalkingGame.TaskFail("t1", 1);
		TalkingGame.TaskFail("t1", 7);
		TalkingGame.GateBegin("g1");
		TalkingGame.GateEnd("g1");
		TalkingGame.GateFail("g1", "超时");
		TalkingGame.setLevel(12);
		List<String> logs = GameHost.logs("TalkingData");
		// Only the last 13 lines are compared, so the start's own reports don't matter.
		assertEquals(Arrays.asList("onReward 50.0 签到", "onPurchase 复活 2 1.5", "onUse 复活 1",
				"onBegin Task-t1", "onCompleted Task-t1", "onFailed Task-t1 用户死亡", "onFailed Task-t1 用户退出",
				"onFailed Task-t1 未知", "onBegin Gate-g1", "onCompleted Gate-g1", "onFailed Gate-g1 超时",
				"setAccount " + DEVICE, "setLevel " + DEVICE + " 12"), logs.subList(logs.size() - 13, logs.size()));
	}

	@Test
	public void firstStartButtonAndGatesAreReportedOnceAndSavedAcrossARestart() {
		GameHost.startGame(GameHost.IMSI_MOBILE);
		TalkingGame.FirstKeyDownStartButton();
		TalkingGame.FirstKeyDownStartButton();
		// Gates 0 and 51 fall outside 1 to 50 and are not reported; the second 1 is a duplicate.
		for (int gate : new int[] { 0, 1, 1, 50, 51 }) {
			TalkingGame.FirstEnterGate(gate);
		}
		List<String> expected = Arrays.asList("onEvent 首次开始 {合计数量=1}", "onEvent 首入关卡 {首入第1关=1}",
				"onEvent 首入关卡 {首入第50关=1}");
		assertEquals(expected, reports("onEvent 首次开始", "onEvent 首入关卡"));

		// After a restart, gates 1 and 50 and the start button stay reported; only gate 2 is new.
		GameHost.startGame(GameHost.IMSI_MOBILE);
		TalkingGame.FirstKeyDownStartButton();
		TalkingGame.FirstEnterGate(1);
		TalkingGame.FirstEnterGate(50);
		TalkingGame.FirstEnterGate(2);
		assertEquals(Arrays.asList("onEvent 首次开始 {合计数量=1}", "onEvent 首入关卡 {首入第1关=1}",
				"onEvent 首入关卡 {首入第50关=1}", "onEvent 首入关卡 {首入第2关=1}"), reports("onEvent 首次开始", "onEvent 首入关卡"));
	}

	@Test
	public void deathsAreCountedPerGateCappedAndReportedWhenTheGateChanges() {
		GameHost.startGame(GameHost.IMSI_MOBILE);
		for (int i = 0; i < 3; i++) {
			// Deaths at one gate are held, not reported.
			TalkingGame.RecordRoleDeadCout(2);
		}
		assertEquals(0, reports("onEvent 死亡记录").size());
		for (int i = 0; i < 12; i++) {
			// The first death at gate 3 reports gate 2's three; twelve deaths at gate 3 are capped
			// at 10.
			TalkingGame.RecordRoleDeadCout(3);
		}
		TalkingGame.resetRoleDeadCout();
		// The second reset reports nothing, so a reset also zeroes the count.
		TalkingGame.resetRoleDeadCout();
		assertEquals(Arrays.asList("onEvent 死亡记录 {第2关=死亡3次}", "onEvent 死亡记录 {第3关=死亡10次}"),
				reports("onEvent 死亡记录"));
	}
}
