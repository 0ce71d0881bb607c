/*
 * Wraps an ad SDK behind one shared instance so a game can show reward, interstitial, full-screen
 * video, banner, splash and native ads. Setup takes two calls: initOnApplication stores the slot
 * ids and starts SDK init, and initOnMainActivity stores the activity and adds a banner container.
 * Preloading starts only once both have happened. Each show call uses a ready ad if there is one;
 * otherwise it reports back to the caller at once and starts a fresh load, and close callbacks
 * reload so the next show can find an ad. The flags and the stored listeners link SDK callbacks
 * back to the caller's one pending request.
 */
package com.elvilia.a4399adsdk;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionFullScreenVideo;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionNative;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.AuNativeAdListener;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;
import com.mob4399.adunion.listener.OnAuSplashAdListener;
import com.mob4399.adunion.model.NativeAdSize;

public class Ad4399SDK {

    private String TAG = "Ad4399SDK";

    /**
     * Listener for the current full-screen show; it is cleared after showEnd so each show call
     * gets a single showEnd.
     */
    private FullScreenAdListener mFullScreenAdListener;

    private AdUnionFullScreenVideo mFullScreenAd;


    /**
     * Listener for the pending reward show; it is set to null after the first result so a later
     * callback for the same ad does not notify it again.
     */
    private RewardAdListener mRewardAdListener;

    private AdUnionInterstitial mAdUnionInterstitial;

    private AdUnionBanner mAdUnionBanner;

    private AdUnionRewardVideo mAdUnionRewardVideo;



    /**
     * Every ad object and the banner container are built with this activity, so loads and banners
     * depend on initOnMainActivity having run.
     */
    private Activity mActivity;
    private String rewardId;//激励广告位id
    private  String interId;//插屏广告位id
    private String bannerId;//轮播广告id
    private String fullScreenId;//全屏视频广告id
    /**
     * Set when SDK init succeeds; together with mActivity it gates preload, and showReward fails
     * at once while it is false.
     */
    private boolean initEnd = false;
    /**
     * Set when the reward video completes and read on close to choose between videoReward and
     * videoFailed(true); it is cleared on show and on payout.
     */
    private boolean canReward = false;
    /**
     * True while an interstitial load is in flight; loadInterAd and showInterAd both return early
     * on it, so at most one load runs at a time.
     */
    private boolean interAdLoading = false;
    /**
     * True only after onInterstitialLoaded; it is reset at the start of every load and on failure.
     */
    private boolean interAdLoadSuccess = false;

    /**
     * Container added over the activity's content; both banner views and native ad views are
     * placed in it.
     */
    private FrameLayout view_root_banner;

    private static Ad4399SDK mAd4399SDK;

    /**
     * Lazy creation with no locking; the first call creates the instance and later calls return
     * that same object.
     */
    public static Ad4399SDK getInstance() {
        if (mAd4399SDK == null) {
            mAd4399SDK = new Ad4399SDK();
        }
        return mAd4399SDK;
    }

    private Ad4399SDK() {

    }

    /**
     * 在 Application 中初始化SDK
     *
     * @param application
     * @param gameId
     * @param isTest
     * @param initListener
     */
    public void initOnApplication(Application application, String gameId, boolean isTest,String rewardId,String interId,String bannerId,String fullScreenId, final InitListener initListener) {
        // The ids are stored before init because preload, which may run from the success callback,
        // reads them. An empty id makes the matching load method return without creating an ad.
        this.rewardId = rewardId;
        this.interId = interId;
        this.bannerId = bannerId;
        this.fullScreenId = fullScreenId;
        AdUnionSDK.init(application, gameId, isTest, new OnAuInitListener() {
            @Override
            public void onSucceed() {
                if (initListener != null) {
                    initListener.initSuccess();
                }
                // initEnd is set after the listener is notified, and then preload runs. If
                // initOnMainActivity has not been called yet, preload does nothing, and the later
                // initOnMainActivity call starts the loads.
                initEnd = true;
                preload();
            }

            @Override
            public void onFailed(String s) {
                Log.e(TAG, "init failed:" + s);
                if (initListener != null) {
                    initListener.initFailed(s);
                }
                // A failed init leaves initEnd false, so preload never loads from here and
                // showReward reports failure.
                initEnd = false;
            }
        });

    }

    /**
     * Must run before showBanner or showNativeInter, which use the container created here.
     */
    public void initOnMainActivity(Activity activity) {
        this.mActivity = activity;
        initBannerView();
        preload();
    }

    /**
     * Each ad type is preloaded so a later show call can find one ready. The ads are created with
     * mActivity, so the loads start once init has succeeded and the main activity is set,
     * whichever comes last.
     */
    private void preload() {
        if (initEnd && mActivity != null) {
            loadInterAd();
            loadRewardAd();
            loadFullScreenAd();
        }
    }

    /**
     * 展示激励
     *
     * @param rewardAdListener
     */
    public void showReward(RewardAdListener rewardAdListener) {
        this.mRewardAdListener = rewardAdListener;
        if (initEnd) {
            if (mAdUnionRewardVideo != null && mAdUnionRewardVideo.isReady()) {
                // canReward is cleared before show so a completion left over from an earlier video
                // cannot pay out for this one.
                canReward = false;
                mAdUnionRewardVideo.show();
            } else {
                if (mRewardAdListener != null) {
                    // true means no ad was ready or the video was skipped. false is passed only from
                    // the load listener when the failure message mentions the network.
                    mRewardAdListener.videoFailed(true);
                    mRewardAdListener = null;
                }
                // A new load starts so that a later showReward may find an ad ready.
                loadRewardAd();
            }
        } else {
            if (rewardAdListener != null) {
                rewardAdListener.videoFailed(true);
                mRewardAdListener = null;
            }
        }
    }

    /**
     * Every call releases the previous reward object and builds a new one. No separate load call
     * follows, and showReward checks isReady on the new object before showing it.
     */
    private void loadRewardAd() {
        if (TextUtils.isEmpty(rewardId)) {
            return;
        }
        if (mAdUnionRewardVideo != null) {
            mAdUnionRewardVideo.release();
            mAdUnionRewardVideo = null;
        }
        mAdUnionRewardVideo = new AdUnionRewardVideo(mActivity, rewardId, new OnAuRewardVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {

            }

            @Override
            public void onVideoAdFailed(String s) {
                Log.e(TAG, "reward 失败：" + s);
                // When the failure text mentions the network, the caller gets videoFailed(false)
                // and a short toast is posted through runOnUiThread so it is shown on the UI
                // thread. Any other failure gives videoFailed(true).
                if (s.contains("网络")) {
                    if (mRewardAdListener != null) {
                        mRewardAdListener.videoFailed(false);
                        mRewardAdListener = null;
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mActivity, "网络不可用", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    if (mRewardAdListener != null) {
                        mRewardAdListener.videoFailed(true);
                        mRewardAdListener = null;
                    }
                }
            }

            @Override
            public void onVideoAdShow() {

            }

            @Override
            public void onVideoAdClosed() {
                // The reward is paid only on close, and only if the video completed. A skipped
                // video reports videoFailed(true) instead.
                if (canReward) {
                    canReward = false;
                    if (mRewardAdListener != null) {
                        mRewardAdListener.videoReward();
                        mRewardAdListener = null;
                    }
                } else if (mRewardAdListener != null) {
                    mRewardAdListener.videoFailed(true);
                    mRewardAdListener = null;
                }
                // The reload runs after every close, paid or not, so a reward ad is prepared for
                // the next showReward.
                loadRewardAd();
            }

            @Override
            public void onVideoAdComplete() {
                // Only the flag is set here; the caller is told on close.
                canReward = true;
            }

            @Override
            public void onVideoAdClicked() {

            }
        });
    }

    /**
     * Returns early while a load is in flight or the id is empty; otherwise it destroys the old
     * interstitial and builds a new one. Example: if showInterAd is called twice quickly with
     * nothing loaded, the first call sets interAdLoading true and the second call sees the flag
     * and does nothing.
     */
    private void loadInterAd() {
        if (interAdLoading) {
            return;
        }
        if (TextUtils.isEmpty(interId)) {
            return;
        }
        interAdLoading = true;
        interAdLoadSuccess = false;
        if (mAdUnionInterstitial != null) {
            mAdUnionInterstitial.onDestroy();
            mAdUnionInterstitial = null;
        }
        mAdUnionInterstitial = new AdUnionInterstitial(mActivity, interId, new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                interAdLoading = false;
                interAdLoadSuccess = true;
            }

            @Override
            public void onInterstitialClicked() {

            }

            @Override
            public void onInterstitialClosed() {
                // By the time of close, interAdLoading is already false, so this reload goes
                // through and clears interAdLoadSuccess, which keeps the ad just shown from being
                // shown again.
                loadInterAd();
            }

            @Override
            public void onInterstitialLoadFailed(String s) {
                interAdLoading = false;
                interAdLoadSuccess = false;
                Log.e(TAG, "onInterstitialLoadFailed 失败：" + s);
            }
        });
    }

    /**
     * Shows only a loaded interstitial. When none is loaded and no load is in flight, it starts
     * one instead; the caller gets no callback either way.
     */
    public void showInterAd() {
        if (!interAdLoading) {
            if (interAdLoadSuccess) {
                if (mAdUnionInterstitial != null) {
                    mAdUnionInterstitial.show();
                    return;
                }
            }
            loadInterAd();
        }
    }

    /**
     * The screen size is measured here but is only logged. The container wraps its content, is
     * centered and has a white background.
     */
    private void initBannerView() {
        final Point screenSize = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Log.e("app:screenSize", screenSize.x + "s" + screenSize.y);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view_root_banner = new FrameLayout(mActivity);
        view_root_banner.bringToFront();
        layoutParams.gravity = Gravity.CENTER;
        mActivity.addContentView(view_root_banner, layoutParams);
        view_root_banner.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Each call empties the container and destroys the previous banner before creating a new one.
     * The banner view appears only when onBannerLoaded fires.
     */
    public void showBanner() {
        if (view_root_banner != null) {
            view_root_banner.removeAllViews();
        }
        if (mAdUnionBanner != null) {
            mAdUnionBanner.onDestroy();
        }
        mAdUnionBanner = new AdUnionBanner(mActivity,bannerId,
                new OnAuBannerAdListener() {
                    @Override
                    public void onBannerClicked() {
                        Log.i("AD_DEMO", "广告被点击");
                    }

                    @Override
                    public void onBannerClosed() {
                        Log.i("AD_DEMO", "广告被关闭");
                    }

                    @Override
                    public void onBannerLoaded(View banner) {
                        // An Android View can have only one parent, so a view that is already
                        // attached is detached first; otherwise addView would throw.
                        if (banner.getParent() != null) {
                            ((ViewGroup) banner.getParent()).removeView(banner);
                        }
                        view_root_banner.addView(banner);
                    }

                    @Override
                    public void onBannerFailed(String error) {
                        Log.i(TAG, "onBannerFailed加载失败" + error);
                    }
                });
        if (mAdUnionBanner != null) {
            mAdUnionBanner.loadAd();
        }
    }

    /**
     * Acts only when the container exists: it destroys the banner object and empties the
     * container.
     */
    public void closeBanner() {
        if (view_root_banner != null) {
            if (mAdUnionBanner != null) {
                mAdUnionBanner.onDestroy();
            }
            view_root_banner.removeAllViews();
        }
    }

    /**
     * Follows the same release-and-rebuild pattern as loadRewardAd, and returns without building
     * an ad when the id is empty.
     */
    private void loadFullScreenAd() {
        Log.e(TAG, "加载：" + fullScreenId);
        if (TextUtils.isEmpty(fullScreenId)) {
            return;
        }
        if (mFullScreenAd != null) {
            mFullScreenAd.release();
            mFullScreenAd = null;
        }

        mFullScreenAd = new AdUnionFullScreenVideo(mActivity, fullScreenId, 2, new OnAuFullScreenVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                Log.e(TAG, "VideoAd loaded");
            }

            @Override
            public void onVideoAdFailed(String s) {
                Log.e(TAG, s);
            }

            @Override
            public void onVideoAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {
                Log.e(TAG, "VideoAd clicked");
            }

            @Override
            public void onVideoAdClosed() {
                Log.e(TAG, "VideoAd closed");
                // On close the caller's listener gets showEnd whether or not the video completed;
                // this is how the caller learns the video is over.
                if (mFullScreenAdListener != null) {
                    mFullScreenAdListener.showEnd();
                    mFullScreenAdListener = null;
                }
                loadFullScreenAd();
            }

            @Override
            public void onVideoAdComplete(boolean b) {
                Log.e(TAG, "VideoAd complete");
            }
        });
    }

    /**
     * Unlike showReward, this does not check initEnd; it depends on mFullScreenAd, which exists
     * only after preload. When no ad is ready, showEnd is called at once, so callers get the same
     * callback whether or not an ad was shown.
     */
    public void showFullScreen(FullScreenAdListener fullScreenAdListener) {
        Log.e(TAG, "显示全屏视频");
        mFullScreenAdListener = fullScreenAdListener;
        if (mFullScreenAd != null && mFullScreenAd.isReady()) {
            mFullScreenAd.show();
        } else {
            Log.e(TAG, "显示全屏视频失败");
            if (mFullScreenAdListener != null) {
                mFullScreenAdListener.showEnd();
                mFullScreenAdListener = null;
            }
            loadFullScreenAd();
        }
    }

    /**
     *  展示开屏广告
     * @param activity
     * @param adContainer
     * @param slotId
     * @param splashListener
     */
    public void showSplash(Activity activity, ViewGroup adContainer, String slotId, final SplashListener  splashListener){
        new AdUnionSplash().loadSplashAd(activity, adContainer, slotId, new OnAuSplashAdListener() {
            @Override
            public void onSplashExposure() {
                Log.e("VivoAd","onSplashExposure+++++");
                splashListener.showSuccess();
            }

            @Override
            public void onSplashClicked() {
            }

            @Override
            public void onSplashDismissed() {
                splashListener.toNextActivity();
            }

            @Override
            public void onSplashLoadFailed(String error) {
                Log.e("VivoAd","onSplashLoadFailed+++++"+error);
                splashListener.toNextActivity();
            }
        });
    }

    /**
     *  展示信息流广告
     * @param activity
     * @param slotId
     * @param adListener
     */
    public void showNativeInter(Activity activity,String slotId,final NativeAdListener adListener){
        final Point screenSize = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Log.e("app:screenSize", screenSize.x + "s" + screenSize.y);
        NativeAdSize nativeAdSize = new NativeAdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view_root_banner.setBackgroundColor(Color.parseColor("#FFFFFF"));
        AuNativeAdListener auNativeAdListener = new AuNativeAdListener() {

            @Override
            public void onNativeAdLoaded(View nativeView) {
                if (nativeView != null) {
                    if(view_root_banner != null) {
                        // Clearing the container first means the native view replaces whatever
                        // banner or earlier native view is showing.
                        if(view_root_banner.getChildCount() > 0) {
                            view_root_banner.removeAllViews();
                        }
                        view_root_banner.addView(nativeView);
                    }
                }

                Log.i(TAG, "native ad loaded");
                adListener.showSuccess();

            }
            @Override
            public void onNativeAdExposure() {
                Log.i(TAG, "native ad exposure");
            }

            @Override
            public void onNativeAdError(String s) {
                Log.i(TAG, "native ad error," + s);
                adListener.showFailed();
            }

            // A click is handled like a close: the caller gets close and the container is emptied.
            @Override
            public void onNativeAdClicked() {
                Log.i(TAG, "native ad click");
                adListener.close();
                if(view_root_banner != null && view_root_banner.getChildCount() > 0) {
                    view_root_banner.removeAllViews();
                }
            }

            @Override
            public void onNativeAdClosed() {
                Log.i(TAG, "native ad closed");
                adListener.close();
                if(view_root_banner != null && view_root_banner.getChildCount() > 0) {
                     view_root_banner.removeAllViews();
                }

            }
        };
        // The AdUnionNative object is not kept; only its listener delivers the result.
        new AdUnionNative(activity, slotId, nativeAdSize, auNativeAdListener);

    }
}
