package org.cocos2dx.lib;

import android.app.Activity;
import android.app.ProgressDialog;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.cyrivik.smsSdk.SmsSDK;
import com.cyrivik.talkingGame.TalkingGame;

/**
 * The game's activity: detects the carrier, starts billing and analytics and shows the game's view.
 */
public class Cocos2dxActivity extends Activity {

	public static ProgressDialog progress = null;

	private static Cocos2dxActivity sContext = null;
	private static TalkingGame sTalkingGame = null;
	private GLSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first: getActivity, getGameName and MuYouSdkPay.get rely on it, and the SDKs started
		// below may call them.
		sContext = this;

		// The native Cocos2d-x engine and its renderer are not part of this build, so no
		// renderer is set: the view only carries the work that SmsSDK posts on it.
		mGLSurfaceView = new GLSurfaceView(this);
		setContentView(mGLSurfaceView);

		SmsSDK.setMobileInfo(this);
		SmsSDK.InitSDK();
		sTalkingGame = new TalkingGame();
		sTalkingGame.init(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SmsSDK.PauseSDK();
		sTalkingGame.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SmsSDK.ResumeSDK();
		sTalkingGame.onResume();
	}

	@Override
	protected void onDestroy() {
		// The SDKs are torn down while the activity is still alive, before super.onDestroy.
		SmsSDK.DestroySDK();
		sTalkingGame.onDestory();
		super.onDestroy();
	}

	/**
	 * The last activity created; null until the first onCreate.
	 */
	public static Cocos2dxActivity getActivity() {
		return sContext;
	}

	public GLSurfaceView getGLSurfaceView() {
		return mGLSurfaceView;
	}

	/**
	 * Like getGameChannelIDJNI, only valid after onCreate has set the static fields.
	 */
	public static String getGameName() {
		return sContext.getApplicationInfo().loadLabel(sContext.getPackageManager()).toString();
	}

	public static String getGameChannelIDJNI() {
		return sTalkingGame.LoadChannelID();
	}
}
