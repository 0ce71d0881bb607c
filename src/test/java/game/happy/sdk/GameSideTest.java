/*
 * Checks what the game sees of SDKHelper: interstitial timing and banner display driven by labels,
 * LabelUtil's reading and defaults, an AdAdapter that takes over ads, and the float-button menu.
 * Some tests launch the app as a returning user. Others call initSDK and initSDKHelper on a bare
 * Activity so that a counting GameAds can be handed in. Each timed event is bracketed by one pass
 * that ends just before the expected moment and one that ends just after.
 */
package game.happy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.bratabex.android.App;
import com.elvilia.a4399sdkhelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class GameSideTest extends AppDriver {
    /** The example app without a label set. */
    public static class NoLabelsApp extends App {
        /**
         * Keeps every id from App and clears only the label name.
         */
        @Override
        public Params getParams_2() {
            return super.getParams_2().setLabelName(null);
        }
    }

    /** A game's own ads: counts the calls and answers owns. */
    private static class GameAds implements AdAdapter {
        final boolean owns;
        int banners;
        int inters;
        /**
         * The latest callback, kept so the test decides when the game's interstitial ends.
         */
        InterCallback next;

        GameAds(boolean owns) {
            this.owns = owns;
        }

        @Override
        public boolean showBannerAd() {
            banners++;
            return owns;
        }

        @Override
        public boolean showInterAd(InterCallback callback) {
            inters++;
            next = callback;
            return owns;
        }
    }

    /** A game that hands SDKHelper its own ads, once the launch has run initSDK. */
    private static Activity gameWith(AdAdapter ads) {
        // Runs the SDK setup that a launch would; pass(0) lets what it posted to the main looper,
        // such as OperateCenter's onInitFinished, run before the helper starts.
        MainApplication.application.initSDK();
        pass(0);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SDKHelper.getInstance().initSDKHelper(game, ads);
        return game;
    }

    /**
     * Calls the listener directly for each item titled entry in the latest popup, as a tap would;
     * does nothing when no item matches.
     */
    private static void menu(String entry) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (entry.contentEquals(menu.getMenu().getItem(i).getTitle())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            }
        }
    }

    @Test
    public void labelsOnShowTheBannerAndTimeTheInterstitials() {
        View screen = toGame().getWindow().getDecorView();
        pass(1000);
        // The first SDKHelper log line reports the login init finishing with isActivated false.
        assertTrue(ShadowLog.getLogsForTag("SDKHelper").get(0).msg.contains("onInitFinished:false"));
        assertNotNull(find(screen, "广告"));
        // The close button is absent at 10900 ms after the game starts and present at 11100 ms;
        // after it is closed, the next one is absent at 45900 ms and present at 46100 ms.
        pass(9900);
        assertNull(find(screen, "关闭"));
        pass(200);
        find(screen, "关闭").performClick();
        assertNull(find(screen, "关闭"));
        pass(45900);
        assertNull(find(screen, "关闭"));
        pass(200);
        assertNotNull(find(screen, "关闭"));
    }

    @Test
    @Config(application = NoLabelsApp.class)
    public void withoutALabelSetTheGameRunsOnDefaults() {
        View screen = toGame().getWindow().getDecorView();
        pass(120000);
        assertNull(find(screen, "广告"));
        assertEquals(30, LabelUtil.getInstance().labelValue(app(), "cptlsj", 30));
    }

    @Test
    public void labelsAreReadFromTheNamedFileElseDefault() {
        // The file sets cptlsj to 10 and cp to 1; a missing file logs an error and leaves an empty
        // set, so cp turns off instead of keeping its old value.
        LabelUtil.getInstance().init(app(), "labels.properties");
        assertEquals(10, LabelUtil.getInstance().labelValue(app(), "cptlsj", 30));
        assertEquals(7, LabelUtil.getInstance().labelValue(app(), "none", 7));
        assertTrue(LabelUtil.getInstance().labelValue(app(), "cp"));
        LabelUtil.getInstance().init(app(), "missing.properties");
        assertFalse(LabelUtil.getInstance().labelValue(app(), "cp"));
        assertEquals(45, LabelUtil.getInstance().labelValue(app(), "cpsj", 45));
    }

    @Test
    public void anAdapterThatShowsOwnsBannerAndInterstitialUntilItAsksForTheNext() {
        returningUser();
        GameAds ads = new GameAds(true);
        View screen = gameWith(ads).getWindow().getDecorView();
        pass(1000);
        assertEquals(1, ads.banners);
        assertNull(find(screen, "广告"));
        pass(9000);
        assertEquals(1, ads.inters);
        pass(100000);
        assertEquals(1, ads.inters);
        assertNull(find(screen, "广告"));
        ads.next.showNextInter();
        assertEquals(2, ads.banners);
        pass(45000);
        assertEquals(2, ads.inters);
    }

    @Test
    public void withoutANativeIdTheInterstitialLoopGoesOn() {
        // Cleared before gameWith, so the null id is already set when initSDK and the helper
        // start.
        MainApplication.application.params.setAdNativeInterId(null);
        // The adapter declines, yet no close button appears at 11 s, and the next request still
        // comes 45 s later.
        GameAds ads = new GameAds(false);
        View screen = gameWith(ads).getWindow().getDecorView();
        pass(11000);
        assertEquals(1, ads.inters);
        assertNull(find(screen, "关闭"));
        pass(45000);
        assertEquals(2, ads.inters);
    }

    @Test
    public void floatButtonOpensCustomerServicePrivacyAndMoreGames() {
        Activity game = toGame();
        View button = find(game.getWindow().getDecorView(), "菜单");
        // Goes through SDKHelper to FloatBtn; the top margin becomes half the screen height, e.g.
        // 1920 px gives 960.
        SDKHelper.getInstance().setFloatViewPosition(0.5f);
        assertEquals(game.getResources().getDisplayMetrics().heightPixels / 2,
                ((FrameLayout.LayoutParams) button.getLayoutParams()).topMargin);

        button.performClick();
        menu("客服");
        // The dialog reads keFuEmail each time it opens, so the value set on the next line shows
        // up in the next dialog unchanged.
        assertEquals("客服邮箱：kefu@example.com", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        MainApplication.application.params.setKeFuEmail("QQ群：123456");
        menu("客服");
        AlertDialog kefu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("QQ群：123456", shadowOf(kefu).getMessage());

        // With these settings more games starts no activity and opens no new dialog.
        menu("更多游戏");
        assertNull(next());
        assertEquals(kefu, ShadowAlertDialog.getLatestAlertDialog());

        // Privacy opens the policy page without its agree button, and exit there finishes the page
        // with no confirm dialog, unlike on first launch.
        menu("隐私");
        Activity page = next();
        assertTrue(page instanceof PrivacyPolicyActivity);
        assertFalse(page.findViewById(R.id.btn_agree).isShown());
        page.findViewById(R.id.btn_exit).performClick();
        assertTrue(page.isFinishing());
        assertEquals(kefu, ShadowAlertDialog.getLatestAlertDialog());
    }
}
