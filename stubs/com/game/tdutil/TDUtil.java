// Stand-in for the analytics SDK (it can't be had here): it only logs the start.
package com.game.tdutil;

import android.content.Context;
import android.util.Log;

public class TDUtil {
    private static TDUtil tdUtil;

    public static synchronized TDUtil getInstance() {
        if (tdUtil == null) tdUtil = new TDUtil();
        return tdUtil;
    }

    public void init(Context context, String appId, String channel) {
        Log.i("TDUtil", "统计启动 appId=" + appId + " channel=" + channel);
    }
}
