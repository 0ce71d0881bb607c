package com.elvilia.a4399adsdk;

/**
 * Ad4399SDK.showFullScreen calls showEnd once per request, whether or not an ad was shown.
 */
public interface FullScreenAdListener {
    void showEnd();
}
