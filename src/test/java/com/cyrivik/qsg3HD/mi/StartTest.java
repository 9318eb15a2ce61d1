package com.cyrivik.qsg3HD.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import cn.cmgame.billing.api.GameOpenActivity;

import com.cyrivik.smsSdk.SmsSDK;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on its host: FirstActivity, 1 s later GameOpenActivity, then the game.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startFollowsTheChainToTheGame() {
		// The chain starts at FirstActivity, not AppActivity, so startGame is not used.
		GameHost.clearStatics();
		GameHost.setSim(GameHost.IMSI_TELECOM, GameHost.ICCID, "46003");
		// Logged when the application starts, before any activity runs.
		assertTrue(GameHost.logs("MiCommplatform").contains("Init YOUR_MI_APP_ID"));

		FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
		// FirstActivity waits 1 s before starting the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent open = shadowOf(first).getNextStartedActivity();
		assertEquals(GameOpenActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(first.isFinishing());

		GameOpenActivity opening = Robolectric.buildActivity(GameOpenActivity.class, open).setup().get();
		Intent game = shadowOf(opening).getNextStartedActivity();
		// The intent only names an action, so the manifest must give AppActivity that action.
		ResolveInfo resolved = opening.getPackageManager().resolveActivity(game, 0);
		assertEquals(AppActivity.class.getName(), resolved.activityInfo.name);
		assertTrue(opening.isFinishing());

		AppActivity app = Robolectric.buildActivity(AppActivity.class, game).setup().get();
		assertEquals(app, Cocos2dxActivity.getActivity());
		// A Telecom SIM is read from IMSI 46003.
		assertEquals(SmsSDK.Providers_DX, new SmsSDK().getProviders());
		assertEquals("34", new SmsSDK().getCityNumber());
		assertTrue(GameHost.logs("EgamePay").contains("init"));
		assertTrue(GameHost.logs("YiJie").contains("onCreate 7901 xiaomi"));
		assertTrue(GameHost.logs("TalkingData").contains("init YOUR_TALKINGDATA_APP_ID 2200112411"));
		assertEquals("QSG3HD", Cocos2dxActivity.getGameName());
	}
}
