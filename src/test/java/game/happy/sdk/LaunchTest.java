/*
 * Follows the launch from a clean install: the privacy page, the isagree flag in the agree
 * preferences, the timed first screen, the permission request and the splash. It then checks the
 * shortcuts for returning users and a splash with no id. Android's permission dialog has no
 * component the driver can start, so answers go straight to the bridge activity's
 * onRequestPermissionsResult.
 */
package game.happy.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bratabex.android.GameActivity;
import com.elvilia.a4399sdkhelper.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppDriver {
    /**
     * Same file and key that returningUser writes; false while unset.
     */
    private static boolean agreed() {
        return app().getSharedPreferences("agree", 0).getBoolean("isagree", false);
    }

    /** Android's answer to the permission request that the app is waiting on. */
    private static void answer(Activity bridge, boolean grant) {
        // Granting updates the shadow app before the callback so later permission checks agree; 0
        // and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
        if (grant) shadowOf(app()).grantPermissions(PERMISSIONS);
        bridge.onRequestPermissionsResult(1, PERMISSIONS, new int[] {grant ? 0 : -1, grant ? 0 : -1});
    }

    private static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        // Runs what the click posted to the main looper before the test goes on.
        pass(0);
    }

    @Test
    public void firstLaunchShowsThePrivacyPage() {
        // With no stop class, follow ends where the app waits for the user; on a first launch that
        // is the privacy page.
        Activity page = follow(launch(), null);
        assertTrue(page instanceof PrivacyPolicyActivity);
        WebView web = page.findViewById(R.id.webview);
        assertEquals("file:///android_asset/web/yinsi.htm", shadowOf(web).getLastLoadedUrl());
        assertTrue(page.findViewById(R.id.btn_agree).isShown());
    }

    @Test
    public void agreeSavesTheFlagAsksForPermissionsAndGoesToTheSplash() {
        Activity page = follow(launch(), null);
        page.findViewById(R.id.btn_agree).performClick();
        assertTrue(agreed());
        assertTrue(page.isFinishing());
        Activity first = next();
        assertTrue(first instanceof FirstActivity);
        assertNotNull(((ImageView) first.findViewById(R.id.iv)).getDrawable());
        // The first screen waits about 3 s: nothing has started at 2.9 s, the permission bridge
        // has by 3.1 s, and the splash starts and the first screen finishes only after the answer.
        pass(2900);
        assertNull(next());
        pass(200);
        Activity bridge = next();
        assertArrayEquals(PERMISSIONS, shadowOf(bridge).getLastRequestedPermission().requestedPermissions);
        assertNull(next());
        answer(bridge, true);
        assertTrue(next() instanceof SplashActivity);
        assertTrue(first.isFinishing());
        // The agreement path also leaves log lines under TDUtil.
        assertFalse(ShadowLog.getLogsForTag("TDUtil").isEmpty());
    }

    @Test
    public void exitAsksAgainAndRefusingLeavesTheFlagUnset() {
        Activity page = follow(launch(), null);
        page.findViewById(R.id.btn_exit).performClick();
        assertEquals("不同意无法进入游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The neutral button quits without saving the flag and starts nothing, so the next launch
        // shows the privacy page again; the positive button counts as agreeing.
        click(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(page.isFinishing());
        assertFalse(agreed());
        assertNull(next());

        page = follow(launch(), null);
        assertTrue(page instanceof PrivacyPolicyActivity);
        page.findViewById(R.id.btn_exit).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(agreed());
        assertTrue(next() instanceof FirstActivity);
    }

    @Test
    public void returningLaunchWithPermissionsGoesStraightToTheSplash() {
        // With the flag and both permissions already set, no bridge starts, and after 3 s the next
        // activity is the splash.
        returningUser();
        Activity first = launch();
        pass(3000);
        assertTrue(next() instanceof SplashActivity);
        assertTrue(first.isFinishing());
    }

    @Test
    public void refusedPermissionsShowTheRationaleAndEveryAnswerGoesOn() {
        app().getSharedPreferences("agree", 0).edit().putBoolean("isagree", true).commit();
        // Only the flag is set, and the rationale is due for READ_PHONE_STATE, so a rationale
        // dialog shows at 3 s. Positive leads to the bridge, where a denial still reaches the
        // splash; on a second launch, negative goes to the splash directly.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Permission.READ_PHONE_STATE, true);
        launch();
        pass(3000);
        assertEquals("为保证游戏正常运行请授权", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        click(DialogInterface.BUTTON_POSITIVE);
        Activity bridge = next();
        assertTrue(bridge instanceof AndPermission.Bridge);
        answer(bridge, false);
        assertTrue(next() instanceof SplashActivity);

        launch();
        pass(3000);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(next() instanceof SplashActivity);
    }

    @Test
    public void splashWithoutAnIdOpensTheGameOnce() {
        returningUser();
        // Cleared after the application is created but before launch, so the splash sees a null
        // id.
        MainApplication.application.params.setAdSplashId(null);
        Activity splash = follow(launch(), SplashActivity.class);
        assertTrue(next() instanceof GameActivity);
        assertTrue(splash.isFinishing());
        // Ten more seconds bring no second start of the game.
        pass(10000);
        assertNull(next());
    }
}
