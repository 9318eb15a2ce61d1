package com.cyrivik.qsg3HD.mi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.android.internal.telephony.ISms;
import com.cyrivik.smsSdk.SmsSDK;
import com.cyrivik.talkingGame.TalkingGame;
import com.j.w.c.y.q.N;
import com.unicom.dcLoader.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone's side for the tests: a SIM, the game's start, the main looper, what was logged.
 * SmsSDK and TalkingGame keep their state in static fields, which live on between tests here as
 * they would not between two starts of the app, so each start of the game clears them first, and
 * the pay stand-ins answer unpaid again.
 */
public class GameHost {

	public static final String IMSI_MOBILE = "460001234567890";
	public static final String IMSI_UNICOM = "460011234567890";
	public static final String IMSI_TELECOM = "460031234567890";
	public static final String ICCID = "89860312345678901234";

	public static void setSim(String imsi, String iccid, String operator) {
		Application app = RuntimeEnvironment.getApplication();
		// TelephonyManager needs this permission for reading the IMSI and the SIM serial.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager phone = app.getSystemService(TelephonyManager.class);
		shadowOf(phone).setSubscriberId(imsi);
		shadowOf(phone).setSimSerialNumber(iccid);
		shadowOf(phone).setSimOperator(operator);
		// The phone's SMS service, which SmsManager.divideMessage asks for the SIM's subscription.
		ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createDelegatingProxy(
				ISms.class, new Object() {
					// The proxy only answers the methods defined here; these two are what the SMS
					// path asks for.
					public int getPreferredSmsSubscription() {
						return 1;
					}

					public IBinder asBinder() {
						return new Binder();
					}
				}));
	}

	/** A new start of the app's process and its game activity, with this SIM. */
	public static ActivityController<AppActivity> startGame(String imsi) {
		// Statics are cleared before the activity is built so its onCreate starts from scratch.
		clearStatics();
		// The operator is the IMSI's first five digits, "46001" for IMSI_UNICOM.
		setSim(imsi, ICCID, imsi.substring(0, 5));
		return Robolectric.buildActivity(AppActivity.class).setup();
	}

	/**
	 * Names must match the fields exactly; a rename fails getDeclaredField and surfaces as an
	 * AssertionError.
	 */
	public static void clearStatics() {
		set(SmsSDK.class, "ProvidersType", 0);
		set(SmsSDK.class, "SEND_STATE", 0);
		set(SmsSDK.class, "isbuy", false);
		set(SmsSDK.class, "send_OK_like", 0);
		set(TalkingGame.class, "FirstStart", false);
		set(TalkingGame.class, "FirstPay", false);
		set(TalkingGame.class, "FirstKeyDownStartButton", false);
		set(TalkingGame.class, "roleDeadCout", 0);
		set(TalkingGame.class, "gateRecord", 0);
		set(TalkingGame.class, "PayOrderNumber", "");
		// Filled in place, since the game keeps using this same array.
		Arrays.fill((boolean[]) get(TalkingGame.class, "FirstEnterGate"), false);
		GameInterface.setPaid(false);
		Utils.setPaid(false);
		EgamePay.setPaid(false);
		MiCommplatform.setPaid(false);
		N.setPaid(false);
	}

	private static Object get(Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void set(Class<?> type, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper, its clock 100 ms a step, until done holds; 10 s of real time at most. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Worker threads such as the pay server's HTTP run in real time, so the deadline is real
		// time while the looper's clock advances 100 ms a step.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// Gives those threads real time to answer between steps.
			Thread.sleep(5);
		}
	}

	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
