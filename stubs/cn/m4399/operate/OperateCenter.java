// Stand-in for the operate center (the channel's login SDK, which can't be had here): nobody signs in.
package cn.m4399.operate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OperateCenter {
    private static OperateCenter operateCenter;
    private OperateCenterConfig config;

    public static synchronized OperateCenter getInstance() {
        if (operateCenter == null) operateCenter = new OperateCenter();
        return operateCenter;
    }

    public void setConfig(OperateCenterConfig config) {
        this.config = config;
    }

    /**
     * Reports on the main thread that the account is not activated and no user is signed in.
     */
    public void init(Context context, final OnInitGloabListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(false, null));
    }

    public interface OnInitGloabListener {
        void onInitFinished(boolean isActivated, User user);

        void onUserAccountLogout(boolean success);

        void onSwitchUserAccountFinished(boolean success, User user);
    }
}
