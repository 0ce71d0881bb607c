package game.happy.sdk;

/**
 * Handed to AdAdapter.showInterAd: the game calls it when its interstitial is done.
 */
public interface InterCallback {
    void showNextInter();
}
