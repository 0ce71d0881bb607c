package com.elvilia.a4399adsdk;

/**
 * Events of Ad4399SDK.showNativeInter. A click counts as a close.
 */
public interface NativeAdListener {
    void showFailed();

    void showSuccess();

    void close();
}
