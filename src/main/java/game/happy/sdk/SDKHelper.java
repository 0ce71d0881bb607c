/*
 * A process-wide singleton that the game calls from its main activity to start the account center,
 * the ad SDK and the floating menu, and to run a banner plus a repeating interstitial cycle.
 * initSDKHelper stores the activity and the optional AdAdapter, reads timing values from
 * LabelUtil, shows the banner and schedules the first interstitial after interStart seconds. While
 * the "cp" label holds, each attempt re-arms interHandler for interJianGe seconds on close or
 * failure and shows the banner again. setCanShowFloatIcon must be called before initSDKHelper for
 * the float menu to be set up.
 */
package game.happy.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.elvilia.a4399adsdk.Ad4399SDK;
import com.elvilia.a4399adsdk.NativeAdListener;
import com.elvilia.a4399adsdk.RewardAdListener;
import com.elvilia.afloat.FloatBtn;
import com.elvilia.afloat.Listener;

public class SDKHelper {

    private static SDKHelper sdkHelper;
    private Activity mActivity;
    private AdAdapter adAdapter;
    OperateCenter mOpeCenter;

    /**
     * Created lazily under the class lock, so concurrent first calls still get a single instance.
     */
    public static synchronized SDKHelper getInstance(){
        if (sdkHelper==null) sdkHelper=new SDKHelper();
        return sdkHelper;
    }

    private int iconAdX=-1;
    private int iconAdY=-1;
    private void initSDKHelper(Activity activity){
        mActivity=activity;
        Ad4399SDK.getInstance().initOnMainActivity(mActivity);
        mOpeCenter = OperateCenter.getInstance();
        OperateCenterConfig config = new OperateCenterConfig.Builder(mActivity)
                .setDebugEnabled(false)//是否开启调试模式
                .setGameKey(MainApplication.application.params.getAppKey())//应用key
                .setOrientation(mActivity.getRequestedOrientation()).build();//传入当前 Activity 的方向
        mOpeCenter.setConfig(config);
        mOpeCenter.init(mActivity, new OperateCenter.OnInitGloabListener() {
            @Override
            public void onInitFinished(boolean isActivated, User user) {
                Log.e("SDKHelper", "onInitFinished:"+isActivated);
            }

            @Override
            public void onUserAccountLogout(boolean success) {
                Log.e("SDKHelper", "onUserAccountLogout:"+success);
            }

            @Override
            public void onSwitchUserAccountFinished(boolean success, User user) {
                Log.e("SDKHelper", "onSwitchUserAccountFinished:"+success);
            }
        });

        if (showFloatBtn){
            FloatBtn.getInstance().init(mActivity, false, false, false,new Listener() {
                @Override
                public void onClickMoreGame() {
                    showBtnUI(2);
                }

                @Override
                public void onClickYinSi() {
                    showBtnUI(1);
                }

                @Override
                public void onClickKeFu() {
                    showBtnUI(0);
                }
            });
        }
        // 30 is passed to labelValue for both timings. If it comes back as 30, the first
        // interstitial is posted after 30 * 1000 = 30000 ms. The boolean labels "cpqy" and
        // "bannerqy" map to 30 when true and to -1 otherwise.
        interStart = LabelUtil.getInstance().labelValue(mActivity, "cptlsj", 30);
        interJianGe = LabelUtil.getInstance().labelValue(mActivity, "cpsj", 30);
        interCloseSize = LabelUtil.getInstance().labelValue(mActivity, "cpqy")?30:-1;
        bannerCloseSize = LabelUtil.getInstance().labelValue(mActivity, "bannerqy")?30:-1;
        showBannerAd();
        interHandler.sendEmptyMessageDelayed(1, interStart*1000);
        FloatBtn.getInstance().show();
    }

    public void setFloatViewPosition(float percent){
        FloatBtn.getInstance().setFloatViewPosition(percent);
    }
    /**
     * The adapter may be null; in that case the banner and interstitial fall back to the ad SDK.
     */
    public void initSDKHelper(Activity activity,AdAdapter _adAdapter){
        adAdapter=_adAdapter;
        initSDKHelper(activity);
    }

    /**
     * Read only inside initSDKHelper, so changing it afterwards has no effect on the float menu.
     */
    private boolean showFloatBtn=false;
    public void setCanShowFloatIcon(boolean canShow){
        showFloatBtn=canShow;
    }
    public void initSDKHelper(Activity activity,AdAdapter _adAdapter,int iconAdX,int iconAdY){
        adAdapter=_adAdapter;
        initSDKHelper(activity);
        this.iconAdX=iconAdX;
        this.iconAdY=iconAdY;
    }

    /**
     * These defaults hold until initSDKHelper overwrites them from labels. interStart and
     * interJianGe are seconds, multiplied by 1000 to get Handler delays.
     */
    int interStart = 30;
    int interJianGe = 30;
    int interCloseSize = 30;
    int bannerCloseSize = 30;

    /**
     * Bound to the Looper of the thread that first calls getInstance. Each message triggers one
     * interstitial attempt.
     */
    private Handler interHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showNativeInter();
        }
    };

    /**
     * Does nothing unless the "banner" label is true. An adapter that returns true from
     * showBannerAd takes over; otherwise the ad SDK banner is shown, but only when a banner id is
     * configured.
     */
    private void showBannerAd(){
        if (LabelUtil.getInstance().labelValue(mActivity, "banner")) {
            if (adAdapter != null && adAdapter.showBannerAd()) {
                Log.e("SDKHelper", "自己实现banner");
            } else {
                if (!TextUtils.isEmpty(MainApplication.application.params.getAdBannerId())) {
                    Ad4399SDK.getInstance().showBanner();
                }
            }
        }
    }
    private void showNativeInter(){
        if (LabelUtil.getInstance().labelValue(mActivity, "cp")) {
            // There are three outcomes. The adapter accepts by returning true and must then call
            // showNextInter itself to keep the cycle going. Or the ad SDK shows a native
            // interstitial and re-arms on showFailed or close. Or no id is set and the next
            // attempt is scheduled at once. showSuccess schedules nothing, so the next attempt
            // waits for close.
            if (adAdapter == null || !adAdapter.showInterAd(new InterCallback() {
                @Override
                public void showNextInter() {
                    interHandler.sendEmptyMessageDelayed(1, interJianGe*1000);
                    showBannerAd();
                }
            })) {
                if (!TextUtils.isEmpty(MainApplication.application.params.getAdNativeInterId())) {
                    Ad4399SDK.getInstance().showNativeInter(mActivity, MainApplication.application.params.getAdNativeInterId()
                            , new NativeAdListener() {
                                @Override
                                public void showFailed() {
                                    //展示失败
                                    interHandler.sendEmptyMessageDelayed(1, interJianGe*1000);
                                    showBannerAd();
                                }

                                @Override
                                public void showSuccess() {
                                    //展示成功
                                }

                                @Override
                                public void close() {
                                    interHandler.sendEmptyMessageDelayed(1, interJianGe*1000);
                                    showBannerAd();
                                }
                            });
                } else {
                    interHandler.sendEmptyMessageDelayed(1, interJianGe*1000);
                    showBannerAd();
                }
            }
        }
    }


    @Deprecated
    private boolean canShowBtn(int iconType){
        return false;
    }

    /**
     * btnType 0 shows the contact dialog and 1 reopens PrivacyPolicyActivity. 2, sent by the
     * more-games click, matches neither branch and does nothing.
     */
    private void showBtnUI(final int btnType){
        Log.e("App", "显示："+(btnType==0?"客服":"隐私"));
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            if (btnType==0){
                AlertDialog.Builder builder=new AlertDialog.Builder(mActivity);
                builder.setTitle("联系客服");
                String email=MainApplication.application.params.getKeFuEmail();
                // A value containing "@" is shown after a label; any other text is shown
                // unchanged.
                if (email.contains("@")) {
                    builder.setMessage("客服邮箱：" + email);
                } else {
                    builder.setMessage(email);
                }
                builder.setPositiveButton("确定",null);
                builder.show();
            }else if (btnType==1){
                Intent intent=new Intent(mActivity, PrivacyPolicyActivity.class);
                mActivity.startActivity(intent);
            }
            }
        });
    }

    /**
     * Runs on the UI thread of the stored activity, so initSDKHelper must have run first. The
     * callback may be null; otherwise each listener result maps to onRewardSuccess or
     * onRewardFailed.
     */
    public void showVideoAd(final RewardAdCallback rewardAdCallback){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Ad4399SDK.getInstance().showReward(new RewardAdListener() {
                    @Override
                    public void videoReward() {
                        if (rewardAdCallback!=null) rewardAdCallback.onRewardSuccess();
                    }

                    @Override
                    public void videoFailed(boolean close) {
                        if (rewardAdCallback!=null) rewardAdCallback.onRewardFailed();
                    }
                });
            }
        });
    }

}
