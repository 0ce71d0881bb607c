// Stand-in for the ad service (its SDK can't be had here): a plain placeholder that lets the app run.
package com.mob4399.adunion.listener;

public interface OnAuFullScreenVideoAdListener {
    void onVideoAdLoaded();

    void onVideoAdFailed(String message);

    void onVideoAdShow();

    void onAdVideoBarClick();

    void onVideoAdClosed();

    void onVideoAdComplete(boolean played);
}
