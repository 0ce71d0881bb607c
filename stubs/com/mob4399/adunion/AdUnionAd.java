// Stand-in for the ad service (its SDK can't be had here): a plain placeholder that lets the app run.
package com.mob4399.adunion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * What every ad type shares: it loads in LOAD_MILLIS of main-looper time, and fails with no
 * network; it is ready from loaded until shown; it shows as a placeholder; release drops it, so
 * that nothing it posted reports any more.
 */
abstract class AdUnionAd {
    static final long LOAD_MILLIS = 1000;
    /** Main-looper time after which a video counts as played to the end. */
    static final long VIDEO_MILLIS = 15000;
    final Handler handler = new Handler(Looper.getMainLooper());
    Activity activity;
    private boolean ready;

    AdUnionAd(Activity activity) {
        this.activity = activity;
    }

    abstract void loaded();

    abstract void failed(String message);

    void load() {
        handler.postDelayed(() -> {
            NetworkInfo network = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                ready = true;
                loaded();
            } else {
                failed("网络不可用");
            }
        }, LOAD_MILLIS);
    }

    public boolean isReady() {
        return ready;
    }

    public void release() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        release();
    }

    /** A solid block with the word 广告. */
    TextView block() {
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#3F51B5"));
        view.setMinimumHeight(150);
        view.setMinimumWidth(300);
        return view;
    }

    /** The placeholder dialog; its close button runs closed. */
    void showDialog(Runnable closed) {
        ready = false;
        new AlertDialog.Builder(activity).setCancelable(false).setTitle("广告").setMessage("广告")
                .setPositiveButton("关闭", (dialog, which) -> closed.run()).show();
    }

    /** A video: complete runs once it has played VIDEO_MILLIS; closed before that, it was skipped. */
    void play(Runnable complete, Runnable closed) {
        handler.postDelayed(complete, VIDEO_MILLIS);
        showDialog(() -> {
            handler.removeCallbacks(complete);
            closed.run();
        });
    }
}
