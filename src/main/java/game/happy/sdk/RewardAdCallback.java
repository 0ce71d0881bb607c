package game.happy.sdk;

/**
 * The outcome of SDKHelper.showVideoAd: one of the two is called per request.
 */
public interface RewardAdCallback {
    void onRewardSuccess();

    void onRewardFailed();
}
