/*
 * Launch screen that loads a native library, keeps a static reference to itself, and after one
 * second opens GameOpenActivity and closes.
 */
package com.cyrivik.qsg3HD.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.cmgame.billing.api.GameOpenActivity;

public class FirstActivity extends Activity {

    /**
     * Null until onCreate runs, then holds the latest instance that getActivity returns.
     */
    private static Activity sContext = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        sContext = this;

        System.loadLibrary("megjb");

        //1000毫秒后跳转游戏
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(FirstActivity.this, GameOpenActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so Back from the next screen does not return
                // here.
                finish();
            }
        }, 1000);
    }

    public static Activity getActivity() {
        return sContext;
    }
}
