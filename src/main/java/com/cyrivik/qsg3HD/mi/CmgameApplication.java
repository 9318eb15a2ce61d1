/*
 * Application start-up first runs the wrapper's own setup, then initialises the Xiaomi game-centre
 * SDK with an app id and key.
 */
package com.cyrivik.qsg3HD.mi;

import com.unicom.shield.UnicomApplicationWrapper;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class CmgameApplication extends UnicomApplicationWrapper
{
    @Override
    public void onCreate(){
        super.onCreate();
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_MI_APP_ID");
        appInfo.setAppKey("YOUR_MI_APP_KEY");
        // Both fields are set before Init, which receives the filled appInfo.
        MiCommplatform.Init(this, appInfo);
    }

}
