/*
 * Drives the ad paths through a returning user's launch and counts each callback against
 * main-looper time. The open ad is the latest AlertDialog still showing, and closing it presses
 * the positive button; banners and the splash are found by their visible text. The counters are
 * instance fields, so each test starts from zero, and AppDriver clears the singletons after each
 * test.
 */
package game.happy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bratabex.android.GameActivity;
import com.elvilia.a4399adsdk.Ad4399SDK;
import com.elvilia.a4399sdkhelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppDriver {
    private int rewards;
    private int failures;
    private int ends;
    private final RewardAdCallback callback = new RewardAdCallback() {
        @Override
        public void onRewardSuccess() {
            rewards++;
        }

        @Override
        public void onRewardFailed() {
            failures++;
        }
    };

    /**
     * Null both when no dialog was made and when the latest one was dismissed, so an ad closed
     * earlier never counts as open.
     */
    private static AlertDialog adDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Throws NullPointerException when no ad is open; pass(0) runs what the close posted to the
     * main looper, so callbacks fire before the next assertion.
     */
    private static void closeAd() {
        adDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(0);
    }

    @Test
    public void rewardedVideoPlayedToTheEndPaysOnceOnClose() {
        toGame();
        pass(1000);
        SDKHelper.getInstance().showVideoAd(callback);
        pass(15000);
        // No reward while the video stays open, even after 15 s; the reward comes only on close,
        // and the further 60 s shows it is paid once.
        assertEquals(0, rewards);
        closeAd();
        pass(60000);
        assertEquals(1, rewards);
        assertEquals(0, failures);
    }

    @Test
    public void rewardedVideoClosedEarlyFailsOnceAndNoneReadyFails() {
        toGame();
        pass(1000);
        SDKHelper.getInstance().showVideoAd(callback);
        // Closing after 14 s is early, while 15 s in the previous test was a full play, so the
        // threshold lies between the two.
        pass(14000);
        // The close happens offline; a request made as soon as the network returns is expected to
        // fail at once with no dialog, and one made a second later to play and pay.
        network(false);
        closeAd();
        assertEquals(1, failures);
        pass(1000);
        network(true);
        SDKHelper.getInstance().showVideoAd(callback);
        assertEquals(0, rewards);
        assertEquals(2, failures);
        assertNull(adDialog());
        pass(1000);
        SDKHelper.getInstance().showVideoAd(callback);
        pass(15000);
        closeAd();
        assertEquals(1, rewards);
        assertEquals(2, failures);
    }

    @Test
    public void withoutNetworkTheSplashFailsIntoTheGameAndRewardsFailWithAToast() {
        network(false);
        assertTrue(toGame() instanceof GameActivity);
        ShadowToast.reset();
        SDKHelper.getInstance().showVideoAd(callback);
        pass(1000);
        assertEquals(1, failures);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialShowsWhenLoadedElseStartsALoad() {
        // Offline at startup nothing is loaded: the first show after the network returns shows
        // nothing, and a second later one is ready.
        network(false);
        toGame();
        pass(1000);
        network(true);
        Ad4399SDK.getInstance().showInterAd();
        assertNull(adDialog());
        pass(1000);
        Ad4399SDK.getInstance().showInterAd();
        assertNotNull(adDialog());
    }

    @Test
    public void fullScreenVideoEndsOnceWithOrWithoutAnAd() {
        toGame();
        pass(1000);
        FullScreenCount count = new FullScreenCount();
        Ad4399SDK.getInstance().showFullScreen(count);
        assertEquals(0, count.ends);
        closeAd();
        assertEquals(1, count.ends);
        Ad4399SDK.getInstance().showFullScreen(count);
        assertNull(adDialog());
        pass(60000);
        assertEquals(2, count.ends);
    }

    @Test
    public void bannerShowsAndClosesInTheContainer() {
        Activity game = toGame();
        pass(1000);
        assertNotNull(find(game.getWindow().getDecorView(), "广告"));
        Ad4399SDK.getInstance().closeBanner();
        assertNull(find(game.getWindow().getDecorView(), "广告"));
        Ad4399SDK.getInstance().showBanner();
        pass(1000);
        assertNotNull(find(game.getWindow().getDecorView(), "广告"));
    }

    @Test
    public void splashAdIsShownThenDismissedIntoTheGameOnce() {
        returningUser();
        Activity splash = follow(launch(), SplashActivity.class);
        pass(2100);
        assertNotNull(find(splash.findViewById(R.id.rootsplash), "跳过"));
        assertNull(next());
        pass(3000);
        assertTrue(next() instanceof GameActivity);
        pass(10000);
        assertNull(next());
        assertFalse(splash.isDestroyed());
    }

    private static class FullScreenCount implements com.elvilia.a4399adsdk.FullScreenAdListener {
        int ends;

        @Override
        public void showEnd() {
            ends++;
        }
    }
}
