// Stand-in for the ad service (its SDK can't be had here): a plain placeholder that lets the app run.
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;

public class AdUnionFullScreenVideo extends AdUnionAd {
    private final OnAuFullScreenVideoAdListener listener;

    public AdUnionFullScreenVideo(Activity activity, String slotId, int orientation, OnAuFullScreenVideoAdListener listener) {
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
        play(() -> listener.onVideoAdComplete(true), listener::onVideoAdClosed);
    }
}
