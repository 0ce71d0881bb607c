// Stand-in for the ad service (its SDK can't be had here): a plain placeholder that lets the app run.
package com.mob4399.adunion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mob4399.adunion.listener.OnAuInitListener;

public class AdUnionSDK {
    /**
     * Reports on the main thread: onSucceed for an app id, onFailed without one.
     */
    public static void init(Context context, final String appId, boolean isTest, final OnAuInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId)) {
                listener.onFailed("appId为空");
            } else {
                listener.onSucceed();
            }
        });
    }
}
