package game.happy.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratabex.android.GameActivity;
import com.elvilia.a4399adsdk.Ad4399SDK;
import com.elvilia.afloat.FloatBtn;
import com.yanzhenjie.permission.runtime.Permission;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app under Robolectric as Android would: it starts the manifest's launcher activity and
 * each activity that the app asks for, and lets main-looper time pass.
 */
public abstract class AppDriver {
    static final String[] PERMISSIONS = {Permission.READ_PHONE_STATE, Permission.WRITE_EXTERNAL_STORAGE};

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Activity launch() {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Starts the next activity that the app asked for; null when it asked for none, or for
     * Android's own screen (the permission dialog), where the user answers.
     */
    static Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /**
     * Lets time pass a second at a time and starts each activity that the app asks for. Stops on
     * reaching an activity of type stop, or once the app has asked for none for ten seconds: there
     * it waits for the user.
     */
    static Activity follow(Activity current, Class<?> stop) {
        for (int quiet = 0; quiet < 10 && (stop == null || !stop.isInstance(current)); ) {
            Activity next = next();
            if (next == null) {
                pass(1000);
                quiet++;
            } else {
                current = next;
                quiet = 0;
            }
        }
        return current;
    }

    /** The user agreed before and granted the permissions. */
    static void returningUser() {
        app().getSharedPreferences("agree", 0).edit().putBoolean("isagree", true).commit();
        shadowOf(app()).grantPermissions(PERMISSIONS);
    }

    /** A returning user's launch, up to the moment the game activity is created. */
    static Activity toGame() {
        returningUser();
        return follow(launch(), GameActivity.class);
    }

    static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The shown view under root whose text is text; null when there is none. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The helpers' singletons outlive the test's application: each test starts without them. */
    @After
    public void clearSingletons() throws IllegalAccessException {
        for (Class<?> type : new Class<?>[] {SDKHelper.class, Ad4399SDK.class, FloatBtn.class, LabelUtil.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }
}
