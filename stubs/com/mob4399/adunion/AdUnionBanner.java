// Stand-in for the ad service (its SDK can't be had here): a plain placeholder that lets the app run.
package com.mob4399.adunion;

import android.app.Activity;
import android.view.View;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner extends AdUnionAd {
    private final OnAuBannerAdListener listener;

    public AdUnionBanner(Activity activity, String slotId, OnAuBannerAdListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    @Override
    void loaded() {
        View banner = block();
        banner.setOnClickListener(v -> listener.onBannerClicked());
        listener.onBannerLoaded(banner);
    }

    @Override
    void failed(String message) {
        listener.onBannerFailed(message);
    }
}
