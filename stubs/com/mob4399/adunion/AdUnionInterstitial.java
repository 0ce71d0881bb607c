// Stand-in for the ad service (its SDK can't be had here): a plain placeholder that lets the app run.
package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial extends AdUnionAd {
    private final OnAuInterstitialAdListener listener;

    public AdUnionInterstitial(Activity activity, String slotId, OnAuInterstitialAdListener listener) {
        super(activity);
        this.listener = listener;
        load();
    }

    @Override
    void loaded() {
        listener.onInterstitialLoaded();
    }

    @Override
    void failed(String message) {
        listener.onInterstitialLoadFailed(message);
    }

    public void show() {
        showDialog(listener::onInterstitialClosed);
    }
}
