package com.solrilix.yantra;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Runs the app as a device would: backend stand-in up, providers created, a Google account, Play services,
 * shared storage mounted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static Backend backend;
    protected Application app;
    protected SharedPreferences prefs;

    @BeforeClass
    public static void startBackend() throws IOException {
        // One fixed port, started once per test class and shared by all its tests.
        backend = Backend.start(8089);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        // Created with the authorities the app registers them under.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.solrilix.yantra.com.squareup.picasso");
        Robolectric.setupContentProvider(t2.FacebookInitProvider.class, "com.solrilix.yantra.facebookinitprovider");
        // An enabled package entry for Play services, so checks for it find it installed.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        gms.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(gms);
        // A Google-type account for the code that looks one up.
        AccountManager.get(app).addAccountExplicitly(new Account("reader@example.com", "com.google"), null, null);
        // Shared storage, where the PDF downloads are written.
        ShadowEnvironment.addExternalDir("emulated-0");
        prefs = app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    /** Idles the main looper until the condition holds: the backend answers on other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        // After 15 s the test fails instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            // Each round runs whatever the other threads have posted. The sleep gives those
            // threads time to work.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle runs anything posted along with the change the condition saw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until no request to the backend is queued, running or waiting to be delivered. */
    protected static void settle() throws Exception {
        // Reads the request pool by reflection, so the field name EXECUTOR must stay as it is.
        Field pool = app.network.NetworkRequest.class.getDeclaredField("EXECUTOR");
        pool.setAccessible(true);
        ThreadPoolExecutor requests = (ThreadPoolExecutor) pool.get(null);
        // All three must hold together, because a finished request may still have its result
        // queued on the main looper.
        waitUntil(() -> requests.getActiveCount() == 0 && requests.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Waits for the app to start an activity of the given class and starts it as Android would. */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            // Intents for other classes are consumed here, not kept for later.
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(app).getNextStartedActivity();
            }
            next[0] = intent;
            return intent != null;
        });
        // Built from the captured intent, so its extras reach the activity.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    protected static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** An unsigned JWT, as the sign-in stand-ins hand out. */
    protected static String unsignedJwt(String sub) {
        // URL-safe Base64 without padding, the form JWT parts use. The trailing dot leaves the
        // signature empty.
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(("{\"sub\":\"" + sub + "\"}").getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** Signs a user in at the backend directly and stores the session as the app does after login. */
    protected void storeSession(String sub) throws IOException {
        JsonObject session = call("POST", "/auth/google/" + unsignedJwt(sub), null);
        assertNotNull(session);
        // commit, not apply, so the values are written before the test goes on.
        prefs.edit().putString("jwtToken", session.get("jwtToken").getAsString())
                .putString("renewTokenId", session.get("renewTokenId").getAsString()).commit();
    }

    protected JsonObject call(String method, String path, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        if (method.equals("POST")) {
            // Opening and closing the output makes the POST carry an empty body.
            c.setDoOutput(true);
            c.getOutputStream().close();
        }
        // A 4xx or 5xx status makes getInputStream throw IOException, so the caller sees an error,
        // not JSON.
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }
}
