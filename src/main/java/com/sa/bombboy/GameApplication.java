/*
 * Initializes the Xiaomi game center SDK with the app id and key at application start, before any
 * activity uses its login, pay or exit methods.
 */
package com.sa.bombboy;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化小米游戏中心SDK
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("YOUR_XIAOMI_APP_ID");
        appInfo.setAppKey("YOUR_XIAOMI_APP_KEY");
        MiCommplatform.Init(this, appInfo);
    }
}
