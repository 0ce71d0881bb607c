package game.happy.sdk;

/**
 * Lets the game show its own ads. Each method returns true when the game showed the ad, so that
 * SDKHelper shows none of its own.
 */
public interface AdAdapter {
    boolean showBannerAd();

    /**
     * When this returns true the game owns the interstitial and calls callback.showNextInter once
     * it is done, which schedules the next one.
     */
    boolean showInterAd(InterCallback callback);
}
