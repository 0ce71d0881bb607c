// Stand-in for the ad service (its SDK can't be had here): a plain placeholder that lets the app run.
package com.mob4399.adunion;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

/**
 * Puts a placeholder with a skip button into the container; skip, or SHOW_MILLIS, dismisses it.
 */
public class AdUnionSplash extends AdUnionAd {
    static final long SHOW_MILLIS = 3000;
    private ViewGroup container;
    private OnAuSplashAdListener listener;
    private FrameLayout splash;

    public AdUnionSplash() {
        super(null);
    }

    public void loadSplashAd(Activity activity, ViewGroup container, String slotId, OnAuSplashAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        load();
    }

    @Override
    void loaded() {
        splash = new FrameLayout(activity);
        splash.addView(block(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        splash.getChildAt(0).setOnClickListener(v -> listener.onSplashClicked());
        Button skip = new Button(activity);
        skip.setText("跳过");
        skip.setOnClickListener(v -> dismiss());
        splash.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(splash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSplashExposure();
        handler.postDelayed(this::dismiss, SHOW_MILLIS);
    }

    private void dismiss() {
        release();
        container.removeView(splash);
        listener.onSplashDismissed();
    }

    @Override
    void failed(String message) {
        listener.onSplashLoadFailed(message);
    }
}
