package com.elvilia.a4399adsdk;

/**
 * The outcome of Ad4399SDK.showReward: videoReward once a completed video closes, else
 * videoFailed, whose flag is false only for a network failure.
 */
public interface RewardAdListener {
    void videoReward();

    void videoFailed(boolean close);
}
