// Stand-in for the ad service (its SDK can't be had here): a plain placeholder that lets the app run.
package com.mob4399.adunion.listener;

import android.view.View;

public interface AuNativeAdListener {
    void onNativeAdLoaded(View nativeView);

    void onNativeAdExposure();

    void onNativeAdError(String message);

    void onNativeAdClicked();

    void onNativeAdClosed();
}
