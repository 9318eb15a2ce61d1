package com.cyrivik.qsg3HD.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.cyrivik.smsSdk.SmsSDK;
import com.j.w.c.y.q.N;
import com.unicom.dcLoader.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Purchases as the game makes them through SmsSDK, after the game's activity has started.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/**
	 * SmsSDK keeps its state in static fields, so this instance sees what the activity's SDK did.
	 */
	private final SmsSDK sdk = new SmsSDK();

	private void waitForAnswer() throws InterruptedException {
		// State 0 means no answer yet; 1 is paid and 2 is failed.
		GameHost.waitFor(() -> sdk.getMessageState() != 0);
	}

	@Test
	public void carrierFromImsiThenSimOperatorElseChinaMobile() {
		GameHost.startGame(GameHost.IMSI_UNICOM);
		assertEquals(SmsSDK.Providers_LT, sdk.getProviders());
		assertEquals("34", sdk.getCityNumber());

		GameHost.clearStatics();
		// With no IMSI, the SIM operator decides: 46011 gives Telecom.
		GameHost.setSim("", "", "46011");
		SmsSDK.setMobileInfo(RuntimeEnvironment.getApplication());
		assertEquals(SmsSDK.Providers_DX, sdk.getProviders());

		GameHost.clearStatics();
		// The IMSI wins over the SIM operator.
		GameHost.setSim("460071234567890", "", "46001");
		SmsSDK.setMobileInfo(RuntimeEnvironment.getApplication());
		assertEquals(SmsSDK.Providers_YD, sdk.getProviders());

		GameHost.clearStatics();
		// Nothing to read falls back to China Mobile.
		GameHost.setSim(null, null, null);
		SmsSDK.setMobileInfo(RuntimeEnvironment.getApplication());
		assertEquals(SmsSDK.Providers_YD, sdk.getProviders());
	}

	@Test
	public void chinaMobileBillingGetsTheItemsCodeOnePayAtATime() throws Exception {
		GameHost.startGame(GameHost.IMSI_MOBILE);
		GameInterface.setPaid(true);
		sdk.Pay(0, 0);
		assertTrue(sdk.Messaging());
		// Dropped while the first pay is pending, so only one doBilling is logged.
		sdk.Pay(1, 0);
		waitForAnswer();
		assertFalse(sdk.Messaging());
		assertEquals(1, sdk.getMessageState());
		assertEquals(1, sdk.getSendOkLike());
		assertEquals(Arrays.asList("initializeApp 示例工作室 10000000000", "doBilling 014"),
				GameHost.logs("GameInterface"));

		// The count is decreased by the argument: 1 - 1 = 0.
		sdk.setSendOkLike(1);
		assertEquals(0, sdk.getSendOkLike());
		GameInterface.setPaid(false);
		// Reset by hand because waitForAnswer waits for a non-zero state.
		sdk.setMessageState(0);
		sdk.Pay(2, 0);
		waitForAnswer();
		assertEquals(2, sdk.getMessageState());
		assertEquals(0, sdk.getSendOkLike());
		assertFalse(sdk.Messaging());
	}

	@Test
	public void unicomAndTelecomBillingGetTheirItemsCodes() throws Exception {
		GameHost.startGame(GameHost.IMSI_UNICOM);
		Utils.setPaid(true);
		sdk.Pay(3, 0);
		waitForAnswer();
		assertEquals(1, sdk.getMessageState());
		assertTrue(GameHost.logs("Unipay").contains("pay 004"));

		// A new start clears the paid flags, so this Telecom pay fails.
		GameHost.startGame(GameHost.IMSI_TELECOM);
		sdk.Pay(4, 0);
		waitForAnswer();
		assertEquals(2, sdk.getMessageState());
		assertTrue(GameHost.logs("EgamePay").contains("pay TOOL5 超值礼包"));
		assertEquals(0, sdk.getSendOkLike());
		assertFalse(sdk.Messaging());
	}

	@Test
	public void yiJiePaidUnpaidRetriesWithCarrierItemEightIsFree() throws Exception {
		GameHost.startGame(GameHost.IMSI_MOBILE);
		N.setPaid(true);
		sdk.Pay(3, 1);
		waitForAnswer();
		assertEquals(1, sdk.getMessageState());
		// Index 2 because the start already logged setbd and onCreate.
		assertEquals("cmd 3", GameHost.logs("YiJie").get(2));

		// An unpaid YiJie answer retries through the carrier's billing, which succeeds and makes
		// the count 2.
		N.setPaid(false);
		GameInterface.setPaid(true);
		sdk.setMessageState(0);
		sdk.Pay(5, 1);
		waitForAnswer();
		assertEquals(1, sdk.getMessageState());
		assertTrue(GameHost.logs("YiJie").contains("cmd 5"));
		assertTrue(GameHost.logs("GameInterface").contains("doBilling 011"));
		assertEquals(2, sdk.getSendOkLike());

		sdk.setMessageState(0);
		// Item 8 answers paid at once, with no SDK call: the state is set synchronously and YiJie
		// stays at 4 lines.
		sdk.Pay(8, 1);
		assertEquals(1, sdk.getMessageState());
		assertEquals(3, sdk.getSendOkLike());
		assertEquals(4, GameHost.logs("YiJie").size());
	}

	@Test
	public void xiaomiPayGetsTheItemsMiCode() throws Exception {
		GameHost.startGame(GameHost.IMSI_MOBILE);
		MiCommplatform.setPaid(true);
		sdk.SendSms_MI(8);
		waitForAnswer();
		assertEquals(1, sdk.getMessageState());
		assertTrue(GameHost.logs("MiCommplatform").contains("miUniPay qsg3hd009 x1"));

		MiCommplatform.setPaid(false);
		sdk.setMessageState(0);
		sdk.SendSms_MI(0);
		waitForAnswer();
		assertEquals(2, sdk.getMessageState());
		// A failed Mi pay leaves the success count unchanged.
		assertEquals(1, sdk.getSendOkLike());
	}

	@Test
	public void lifecycleReachesCarrierSdkMiLoginAndYiJie() {
		ActivityController<AppActivity> game = GameHost.startGame(GameHost.IMSI_UNICOM);
		assertEquals(Arrays.asList("initPayContext", "onResume"), GameHost.logs("Unipay"));
		assertTrue(GameHost.logs("MiCommplatform").contains("miLogin"));
		assertEquals(Arrays.asList("setbd n7b35d n3414c.dat", "onCreate 7901 xiaomi"), GameHost.logs("YiJie"));
		game.pause().resume().stop().destroy();
		// Stop and destroy add no Unipay lines.
		assertEquals(Arrays.asList("initPayContext", "onResume", "onPause", "onResume"), GameHost.logs("Unipay"));

		GameHost.startGame(GameHost.IMSI_TELECOM).pause();
		// The Telecom analytics agent only runs on a Telecom SIM.
		assertEquals(Arrays.asList("onResume", "onPause"), GameHost.logs("EgameAgent"));
		GameHost.startGame(GameHost.IMSI_MOBILE);
		assertTrue(GameHost.logs("GameInterface").contains("initializeApp 示例工作室 10000000000"));
	}
}
