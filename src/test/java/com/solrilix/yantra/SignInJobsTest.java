package com.solrilix.yantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import backend.Backend;

/** Start with a session, session renewal, Google and Facebook sign-in, and their error paths. */
public class SignInJobsTest extends AppTestBase {

    /** Clicks a login button, runs the activity it starts for a result and hands that result back. */
    private void signInWith(LoginActivity login, int button, Class<? extends Activity> signIn, int requestCode) {
        // The queue of started activities is cleared so that a later follow does not pick up the
        // sign-in activity. The result code and intent come from the sign-in activity after setup.
        login.findViewById(button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        shadowOf(app).clearNextStartedActivities();
        Activity other = Robolectric.buildActivity(signIn, started.intent).setup().get();
        shadowOf(login).receiveResult(started.intent, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
    }

    private LoginActivity loginFromStart() {
        Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = follow(LoginActivity.class);
        // The device token must be stored before sign-in, because the backend is later checked to
        // hold the same one.
        waitUntil(() -> prefs.getString("deviceToken", null) != null);
        return login;
    }

    @Test
    public void storedSessionIsCheckedThenReveal() throws Exception {
        storeSession("start");
        Robolectric.buildActivity(MainActivity.class).setup();
        follow(RevealYantraActivity.class);
        // The default "0" makes a missing user id fail the test.
        assertTrue(Integer.parseInt(prefs.getString("userId", "0")) > 0);
        assertEquals("false", prefs.getString("noAds", null));
        assertEquals("false", prefs.getString("nonPersonalizedAds", null));
        assertEquals("", prefs.getString("avatar", null));
        waitUntil(() -> prefs.contains("no_ads_code") && prefs.contains("download_pdf_code"));
    }

    @Test
    public void rejectedTokenIsRenewedAndRefusedRenewalLogsOut() throws Exception {
        storeSession("renew");
        // The old renew id is kept so that the second start can present it after rotation; the
        // backend refuses it, and the session is cleared.
        String renewId = prefs.getString("renewTokenId", null);
        prefs.edit().putString("jwtToken", "expired").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        follow(RevealYantraActivity.class);
        assertNotEquals("expired", prefs.getString("jwtToken", null));
        assertNotEquals(renewId, prefs.getString("renewTokenId", null));
        assertNotNull(call("GET", "/user/check", prefs.getString("jwtToken", null)));

        prefs.edit().putString("jwtToken", "expired").putString("renewTokenId", renewId).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        follow(LoginActivity.class);
        assertTrue(lastToast().startsWith(app.getString(R.string.error_check_user)));
        assertNull(prefs.getString("jwtToken", null));
        assertNull(prefs.getString("renewTokenId", null));
        assertNull(prefs.getString("userId", null));
    }

    @Test
    public void renewalKeepsTheSessionUnlessRefused() throws Exception {
        // a renew id alone is renewed once, and the rotated tokens stay valid
        storeSession("renew-only");
        // Only the renew id is left, so the start must renew before checking the user.
        prefs.edit().remove("jwtToken").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        follow(RevealYantraActivity.class);
        settle();
        assertNotNull(call("GET", "/user/check", prefs.getString("jwtToken", null)));

        // an unreachable backend refuses nothing: the session stays stored
        String renewId = prefs.getString("renewTokenId", null);
        backend.stop();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            follow(LoginActivity.class);
        } finally {
            // The backend is restarted on the same port even if the start fails, so later tests
            // still have one.
            backend = Backend.start(8089);
        }
        assertEquals(renewId, prefs.getString("renewTokenId", null));
    }

    @Test
    public void googleButtonSignsIn() throws Exception {
        LoginActivity login = loginFromStart();
        // The login activity must start the sign-in with this request code.
        signInWith(login, R.id.buttonStartGoogle, p5.SignInHubActivity.class, 16);
        follow(RevealYantraActivity.class);
        String jwt = prefs.getString("jwtToken", null);
        assertNotNull(call("GET", "/user/check", jwt));
        assertNotNull(prefs.getString("renewTokenId", null));
        assertEquals(prefs.getString("deviceToken", null), backend.deviceToken(jwt));
    }

    @Test
    public void storedGoogleAccountSignsInAtStart() {
        p5.n_2.a(app).save(new GoogleSignInAccount("7", "reader@example.com", unsignedJwt("stored")));
        start(LoginActivity.class, null);
        follow(RevealYantraActivity.class);
        assertNotNull(prefs.getString("userId", null));
    }

    @Test
    public void noGoogleAccountCancelsWithoutRequest() {
        AccountManager accounts = AccountManager.get(app);
        // With no device accounts, Google sign-in cancels: nothing is sent, no screen is started
        // and login stays open.
        for (Account account : accounts.getAccounts()) {
            accounts.removeAccountExplicitly(account);
        }
        LoginActivity login = start(LoginActivity.class, null).get();
        signInWith(login, R.id.buttonStartGoogle, p5.SignInHubActivity.class, 16);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(prefs.getString("jwtToken", null));
        assertFalse(login.isFinishing());
    }

    @Test
    public void facebookButtonSignsIn() throws Exception {
        LoginActivity login = loginFromStart();
        signInWith(login, R.id.buttonStartFacebook, com.facebook.FacebookActivity.class, 0xface);
        follow(RevealYantraActivity.class);
        String jwt = prefs.getString("jwtToken", null);
        assertNotNull(call("GET", "/user/check", jwt));
        assertEquals(prefs.getString("deviceToken", null), backend.deviceToken(jwt));
    }

    @Test
    public void loginErrorsToastAndStayOnLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class, null).get();
        login.findViewById(R.id.buttonStartFacebook).performClick();
        // The progress bar shows while the sign-in runs and is hidden again when it is cancelled.
        assertEquals(View.VISIBLE, login.progressBar.getVisibility());
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(app).clearNextStartedActivities();
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, login.progressBar.getVisibility());

        // The backend refuses a Google token it can't read.
        p5.n_2.a(app).save(new GoogleSignInAccount("7", "reader@example.com", "not-a-jwt"));
        login = start(LoginActivity.class, null).get();
        waitUntil(() -> lastToast() != null);
        assertTrue(lastToast().startsWith(app.getString(R.string.error_login_google)));
        // The unreadable account is cleared so that the next start does not sign in with it again.
        p5.n_2.a(app).clear();

        // The backend is unreachable.
        backend.stop();
        try {
            login = start(LoginActivity.class, null).get();
            signInWith(login, R.id.buttonStartFacebook, com.facebook.FacebookActivity.class, 0xface);
            waitUntil(() -> lastToast().startsWith(app.getString(R.string.error_login_facebook)));
        } finally {
            backend = Backend.start(8089);
        }
        assertEquals(View.GONE, login.progressBar.getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(prefs.getString("jwtToken", null));
    }
}
