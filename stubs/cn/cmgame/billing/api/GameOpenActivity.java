package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for China Mobile billing's opening screen: it starts the game's activity, found by
 * the action that the manifest gives it, and finishes.
 */
public class GameOpenActivity extends Activity {

	public static final String ACTION_GAME = "android.intent.action.CHINAMOBILE_OMS_GAME";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(ACTION_GAME).setPackage(getPackageName()));
		finish();
	}
}
