package com.elvilia.a4399adsdk;

/**
 * The outcome of Ad4399SDK.initOnApplication.
 */
public interface InitListener {
    void initSuccess();

    void initFailed(String msg);
}
