package com.solrilix.yantra;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The entry screen routes a device with no session to the login screen. */
public class StartJobTest extends AppTestBase {

    @Test
    public void noSessionGoesToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polled rather than read once, as the device token may be stored after the login screen
        // opens.
        follow(LoginActivity.class);
        assertTrue(main.isFinishing());
        waitUntil(() -> prefs.getString("deviceToken", null) != null);
    }
}
