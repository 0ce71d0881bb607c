package com.elvilia.a4399adsdk;

/**
 * Events of Ad4399SDK.showSplash: the ad was shown, and the splash is over (dismissed or failed).
 */
public interface SplashListener {
    void showSuccess();

    void toNextActivity();
}
