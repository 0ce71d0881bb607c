// Stand-in for the ad service (its SDK can't be had here): a plain placeholder that lets the app run.
package com.mob4399.adunion;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.model.NativeAdSize;

/**
 * Loads when created: a block (a tap is a click) with a close button.
 */
public class AdUnionNative extends AdUnionAd {
    private final NativeAdSize size;
    private final AuNativeAdListener listener;

    public AdUnionNative(Activity activity, String slotId, NativeAdSize size, AuNativeAdListener listener) {
        super(activity);
        this.size = size;
        this.listener = listener;
        load();
    }

    @Override
    void loaded() {
        FrameLayout ad = new FrameLayout(activity);
        ad.setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
        ad.addView(block());
        ad.getChildAt(0).setOnClickListener(v -> listener.onNativeAdClicked());
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> listener.onNativeAdClosed());
        ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        listener.onNativeAdLoaded(ad);
        listener.onNativeAdExposure();
    }

    @Override
    void failed(String message) {
        listener.onNativeAdError(message);
    }
}
