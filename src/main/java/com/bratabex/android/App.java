/*
 * Configures the app for MainApplication: the health-notice drawable, a Params with every id and
 * the label file set, the class started as the game, and a debug switch taken from the build flag.
 */
package com.bratabex.android;

import android.graphics.drawable.Drawable;

import com.elvilia.a4399sdkhelper.R;

import game.happy.sdk.MainApplication;
import game.happy.sdk.Params;

/**
 * The app: its ids, its label set, its health notice and its game activity.
 */
public class App extends MainApplication {
    @Override
    public Drawable getJianKangZhongGao() {
        return getResources().getDrawable(R.drawable.jiankang, getTheme());
    }

    @Override
    public Params getParams_2() {
        // Each id is non-null, so no SDK is skipped for a missing id; tests clear single ids
        // through MainApplication.application.params to reach those paths.
        return new Params().setAppId("10001").setAppKey("game-key").setTdAppId("td-app")
                .setTdChannel("4399").setLabelName("labels.properties").setKeFuEmail("kefu@example.com")
                .setAdSplashId("splash-1").setAdBannerId("banner-1").setAdRewardId("reward-1")
                .setAdNormalInterId("inter-1").setAdNativeInterId("native-1").setAdFullScreenId("full-1");
    }

    @Override
    protected Class<?> getGameActivity() {
        return GameActivity.class;
    }

    @Override
    public boolean isDebugMode() {
        return BuildConfig.DEBUG;
    }
}
