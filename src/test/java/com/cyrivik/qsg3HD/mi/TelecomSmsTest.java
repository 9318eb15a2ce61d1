package com.cyrivik.qsg3HD.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;

import com.cyrivik.smsSdk.SmsSDK;

import java.time.Duration;

import muyouServer.MuYouServer;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Purchases on a Telecom SIM that send the SMS themselves: ChaoYa SMS (strategy 2) and ChaoYa
 * Net (3), the latter through the MuYou pay server's stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class TelecomSmsTest {

	private final SmsSDK sdk = new SmsSDK();
	private MuYouServer server;

	@Before
	public void startGame() throws Exception {
		GameHost.startGame(GameHost.IMSI_TELECOM);
		// waitForSms waits for a non-null last SMS, so earlier sends must not remain.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		String address = RuntimeEnvironment.getApplication().getString(R.string.muyou_server);
		// The server listens on the port of muyou_server so the app's requests reach it.
		server = new MuYouServer(Uri.parse(address).getPort());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private ShadowSmsManager.TextSmsParams waitForSms() throws InterruptedException {
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		GameHost.waitFor(() -> sms.getLastSentTextMessageParams() != null);
		return sms.getLastSentTextMessageParams();
	}

	/** The network's answer to the SMS, as the SENT or DELIVERED broadcast with a result code. */
	private void answer(String action, int resultCode) {
		// The initial result code is what the game's receivers read, as from the platform's sent
		// intent; idle then runs them.
		Cocos2dxActivity.getActivity().sendOrderedBroadcast(new Intent(action), null, null, null,
				resultCode, null, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void chaoYaSmsSendsTheItemsMessageAndSucceedsOnDelivery() throws Exception {
		sdk.Pay(1, 2);
		ShadowSmsManager.TextSmsParams sms = waitForSms();
		assertEquals("1180731415", sms.getDestinationAddress());
		// The text holds the IMSI and the ICCID's last eight digits, "78901234".
		assertTrue(sms.getText().startsWith("WF12110048420822000005" + GameHost.IMSI_TELECOM + "05005002014"
				+ "00146" + GameHost.ICCID.substring(12)));
		assertTrue(Cocos2dxActivity.progress.isShowing());
		answer("SENT_SMS_ACTION", Activity.RESULT_OK);
		answer("DELIVERED_SMS_ACTION", Activity.RESULT_OK);
		assertEquals(1, sdk.getMessageState());
		// Progress is set to null after the answer, not only dismissed.
		assertNull(Cocos2dxActivity.progress);
	}

	@Test
	public void chaoYaSmsFailsWhenTheNetworkRefuses() throws Exception {
		sdk.Pay(0, 2);
		waitForSms();
		// A failed SENT answer fails the pay without waiting for delivery.
		answer("SENT_SMS_ACTION", SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		assertEquals(2, sdk.getMessageState());
		assertNull(Cocos2dxActivity.progress);
	}

	/** Pays item 1 with strategy 3 up to the result query; returns the order number. */
	private String payThroughServer() throws Exception {
		sdk.Pay(1, 3);
		ShadowSmsManager.TextSmsParams sms = waitForSms();
		assertEquals("106615", sms.getDestinationAddress());
		// Fields 1 to 5 are game name, item, price, channel and IMSI; field 6 is the order number.
		String[] values = sms.getText().split("#");
		assertEquals("QSG3HD|150钻石|15|2200112411|" + GameHost.IMSI_TELECOM,
				String.join("|", values[1], values[2], values[3], values[4], values[5]));
		answer("SENT_SMS_ACTION", Activity.RESULT_OK);
		answer("DELIVERED_SMS_ACTION", Activity.RESULT_OK);
		assertTrue(Cocos2dxActivity.progress.isShowing());
		// At 9.9 s after delivery no result has come in, so the state is still 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9900));
		assertEquals(0, sdk.getMessageState());
		return values[6];
	}

	@Test
	public void chaoYaNetSucceedsForAPaidOrder() throws Exception {
		// Marked paid on the server before the game asks for the result.
		MuYouServer.markPaid(payThroughServer());
		GameHost.waitFor(() -> sdk.getMessageState() != 0);
		assertEquals(1, sdk.getMessageState());
		assertNull(Cocos2dxActivity.progress);
	}

	@Test
	public void chaoYaNetFailsForAnUnpaidOrder() throws Exception {
		payThroughServer();
		GameHost.waitFor(() -> sdk.getMessageState() != 0);
		assertEquals(2, sdk.getMessageState());
	}

	@Test
	public void chaoYaNetSendsNothingWhenTheServerIsDown() throws Exception {
		server.stop();
		sdk.Pay(2, 3);
		// The callback logs an empty code when the server can't be reached.
		GameHost.waitFor(() -> GameHost.logs("keke").contains("QSG ---- callBack-- code = "));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		// No SMS is sent and no result is set when the request fails.
		assertEquals(0, sdk.getMessageState());
	}
}
