// Stand-in for the ad service (its SDK can't be had here): a plain placeholder that lets the app run.
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class AdUnionRewardVideo extends AdUnionAd {
    private final OnAuRewardVideoAdListener listener;

    public AdUnionRewardVideo(Activity activity, String slotId, OnAuRewardVideoAdListener listener) {
        super(activity);
        this.listener = listener;
        load();
    }

    @Override
    void loaded() {
        listener.onVideoAdLoaded();
    }

    @Override
    void failed(String message) {
        listener.onVideoAdFailed(message);
    }

    public void show() {
        listener.onVideoAdShow();
        play(listener::onVideoAdComplete, listener::onVideoAdClosed);
    }
}
