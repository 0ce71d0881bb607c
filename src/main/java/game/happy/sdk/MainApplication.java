/*
 * Base Application that subclasses configure through abstract hooks. getParams_2 supplies the
 * Params read in onCreate and later by initSDK, SDKHelper and the activities; getJianKangZhongGao
 * supplies the drawable FirstActivity shows; and getGameActivity supplies the class SplashActivity
 * launches. onCreate publishes the instance in the static application field. initSDK is called
 * later from FirstActivity and starts the analytics and ad SDKs only when their ids are non-empty.
 */
package game.happy.sdk;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.game.tdutil.TDUtil;
import com.elvilia.a4399adsdk.Ad4399SDK;
import com.elvilia.a4399adsdk.InitListener;

public abstract class MainApplication extends Application {
    public static MainApplication application;
    protected Params params;
    public abstract Drawable getJianKangZhongGao();

    public abstract Params getParams_2();

    @Override
    public void onCreate() {
        super.onCreate();
        application=this;
        // getParams_2 must not return null, because params is dereferenced on the next line and
        // again in initSDK.
        params=getParams_2();
        if (!TextUtils.isEmpty(params.getLabelName())){
            LabelUtil.getInstance().init(application,params.getLabelName());
        }
    }
    protected abstract Class<?> getGameActivity();
    public abstract boolean isDebugMode();

    public void initSDK(){
        Log.e("MainApplication", "初始化SDK");
        if (!TextUtils.isEmpty(params.getTdAppId())){
            TDUtil.getInstance().init(this,params.getTdAppId(),params.getTdChannel());
        }
        if (!TextUtils.isEmpty(params.getAppId())){
            Ad4399SDK.getInstance().initOnApplication(this, application.params.getAppId(), isDebugMode(), params.getAdRewardId(), params.getAdNormalInterId(),params.getAdBannerId(),params.getAdFullScreenId(), new InitListener() {
                @Override
                public void initSuccess() {
                }

                @Override
                public void initFailed(String msg) {
                    Log.e("4399SDKHelper", "initFailed:"+msg);
                }
            });
        }

    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so that the secondary dex files are loaded
        // before onCreate runs.
        MultiDex.install(this);
    }
}
