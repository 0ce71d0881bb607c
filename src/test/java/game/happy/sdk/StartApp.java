package game.happy.sdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (the README's start command): launches the app as Android would, prints its
 * log, and stops where it waits for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppDriver {
    @Test
    public void run() {
        System.out.println("Waiting for the user on " + follow(launch(), null).getClass().getName());
    }
}
