package com.solrilix.yantra;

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
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import app.consent.ConsentInfo;

import com.solrilix.yantra.saved.SavedYantrasActivity;

/** The settings screen, the options menus and the banner. */
public class SettingsJobsTest extends AppTestBase {
    private SettingsActivity settings;

    /**
     * Looks up a preference in the fragment hosted at R.id.settings; only valid after openSettings
     * has set settings.
     */
    private Preference pref(String key) {
        return ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings))
                .findPreference(key);
    }

    private void openSettings() {
        // Each call builds a new activity, so flags written to prefs just before are read when the
        // screen is built; tests reopen after each edit.
        settings = start(SettingsActivity.class, null).get();
    }

    /** Signs a user in as the app leaves it after checking the user. */
    private String signIn(String sub) throws IOException {
        // The user fields are written as the app leaves them after /user/check, with both ad flags
        // "false" and an empty avatar.
        storeSession(sub);
        String token = prefs.getString("jwtToken", null);
        JsonObject user = call("GET", "/user/check", token);
        prefs.edit().putString("userId", user.get("id").getAsString()).putString("noAds", "false")
                .putString("nonPersonalizedAds", "false").putString("avatar", "").commit();
        return token;
    }

    private Intent nextStarted() {
        // A lambda can't assign a local, so a one-element array carries the intent out; each call
        // takes the next queued start, so starts are consumed in order.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void clickMenu(Activity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The menu may not be filled right after start, so the item is awaited before it is
        // clicked.
        waitUntil(() -> toolbar.getMenu().findItem(id) != null);
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
    }

    /**
     * Any IOException counts as refused, so an unreachable backend also reads as a rejected token.
     */
    private boolean rejected(String token) throws IOException {
        try {
            call("GET", "/user/check", token);
            return false;
        } catch (IOException e) {
            return true;
        }
    }

    @Test
    public void settingsOpensWithAdsSectionAndUp() {
        prefs.edit().putString("noAds", "false").putString("nonPersonalizedAds", "true").commit();
        openSettings();
        ActionBar bar = settings.getSupportActionBar();
        // Up is shown through the home-as-up display option, and pressing home must finish the
        // screen.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(pref("ads_preferences").isVisible());
        assertEquals(settings.getString(R.string.settings_non_personalized_ads), pref("revoke").getSummary());
        assertTrue(pref("revoke").isVisible());
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void adsSectionFollowsStoredFlags() {
        prefs.edit().putString("nonPersonalizedAds", "false").commit();
        openSettings();
        assertEquals(settings.getString(R.string.settings_personalized_ads), pref("revoke").getSummary());
        // Only "true" and "false" show the revoke entry; any other value, or no value at all,
        // hides it.
        prefs.edit().putString("nonPersonalizedAds", "maybe").commit();
        openSettings();
        assertFalse(pref("revoke").isVisible());
        prefs.edit().remove("nonPersonalizedAds").commit();
        openSettings();
        assertFalse(pref("revoke").isVisible());
        // noAds "true" hides the whole ads section, not just the revoke entry.
        prefs.edit().putString("noAds", "true").commit();
        openSettings();
        assertFalse(pref("ads_preferences").isVisible());
    }

    @Test
    public void revokeConsentKeepsAdsNonPersonalized() throws IOException {
        String token = signIn("revoker");
        // Removed so that its return marks the moment the backend's answer has been stored.
        prefs.edit().remove("avatar").commit();
        openSettings();
        ConsentInfo consent = zzc.zza(app).zzb();
        // Consent starts as NOT_REQUIRED; after revoking, ads may no longer be requested.
        consent.status = ConsentInfo.NOT_REQUIRED;
        pref("revoke").performClick();
        assertFalse(consent.canRequestAds());
        assertEquals(settings.getString(R.string.settings_ads_consent_revoked), lastToast());
        assertFalse(pref("revoke").isVisible());
        // the backend's answer is stored, but never its nonPersonalizedAds
        waitUntil(() -> prefs.contains("avatar"));
        assertNull(prefs.getString("nonPersonalizedAds", null));
        // On the backend the flag stays "false"; only the local copy is dropped.
        assertEquals("false", call("GET", "/user/check", token).get("nonPersonalizedAds").getAsString());
    }

    @Test
    public void revokeWithoutSessionOpensLoginAndSendsNothing() throws Exception {
        // A user id with no token is a user without a session: revoking opens login, and the toast
        // still shows once pending work has run.
        prefs.edit().putString("userId", "1").putString("nonPersonalizedAds", "false").commit();
        openSettings();
        pref("revoke").performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        settle();
        assertEquals(settings.getString(R.string.settings_ads_consent_revoked), lastToast());
    }

    @Test
    public void rateHandsReviewFlowToPlayCoreDialog() {
        // Robolectric has no Play Store; installing a package by that name makes the review flow
        // start, and without it the next test sees the error toast.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        openSettings();
        pref("rate").performClick();
        Intent intent = nextStarted();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), intent.getComponent().getClassName());
        // the review dialog opens the Play Store page and closes with its answer
        PlayCoreDialogWrapperActivity dialog = start(PlayCoreDialogWrapperActivity.class, intent).get();
        Intent page = shadowOf(dialog).getNextStartedActivityForResult().intent;
        assertEquals("market://details?id=com.solrilix.yantra", page.getDataString());
        shadowOf(dialog).receiveResult(page, Activity.RESULT_OK, null);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void rateWithoutPlayStoreShowsError() {
        openSettings();
        pref("rate").performClick();
        // The error toast can come late, so it is polled for.
        waitUntil(() -> settings.getString(R.string.error_rate).equals(lastToast()));
    }

    @Test
    public void aboutTermsAndPrivacy() {
        openSettings();
        pref("about").performClick();
        AboutActivity about = follow(AboutActivity.class);
        assertNotNull(about.getSupportActionBar());
        assertEquals(View.VISIBLE, about.findViewById(R.id.adViewAbout).getVisibility());
        pref("terms").performClick();
        Intent terms = nextStarted();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://app.example/terms", terms.getDataString());
        pref("privacy").performClick();
        assertEquals("https://app.example/policy", nextStarted().getDataString());
    }

    @Test
    public void logoutFromSettings() throws IOException {
        String token = signIn("leaver");
        p5.n_2.a(app).save(new GoogleSignInAccount("1", "reader@example.com", unsignedJwt("leaver")));
        openSettings();
        pref("logout").performClick();
        follow(LoginActivity.class);
        assertTrue(settings.isFinishing());
        // Logout empties every stored preference, and the backend refuses the old token
        // afterwards.
        assertTrue(prefs.getAll().isEmpty());
        assertNull(p5.n_2.a(app).b);
        assertTrue(rejected(token));
    }

    @Test
    public void logoutErrorsAndNoSession() {
        // A token the backend refuses makes logout fail: the error toast shows, the token is kept
        // and the screen stays. With nothing stored, logout goes to MainActivity instead.
        prefs.edit().putString("jwtToken", "stale").commit();
        openSettings();
        pref("logout").performClick();
        waitUntil(() -> lastToast() != null && lastToast().startsWith(settings.getString(R.string.error_logout)));
        assertEquals("stale", prefs.getString("jwtToken", null));
        assertFalse(settings.isFinishing());
        prefs.edit().clear().commit();
        pref("logout").performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    /**
     * Confirms the delete dialog, then idles the main looper so the work posted by the click runs
     * before the caller asserts.
     */
    private void confirmDelete() {
        pref("delete").performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString(R.string.dialog_reward_title), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deleteAccount() throws IOException {
        String token = signIn("deleter");
        openSettings();
        confirmDelete();
        assertEquals(settings.getString(R.string.delete_request_sent), lastToast());
        follow(LoginActivity.class);
        assertTrue(prefs.getAll().isEmpty());
        assertTrue(rejected(token));
    }

    @Test
    public void deleteErrorsAndNoSession() {
        // Same two paths as logout: a refused token keeps the stored session, and no session at
        // all leads to MainActivity.
        prefs.edit().putString("jwtToken", "stale").commit();
        openSettings();
        confirmDelete();
        waitUntil(() -> lastToast() != null && lastToast().startsWith(settings.getString(R.string.error_delete)));
        assertEquals("stale", prefs.getString("jwtToken", null));
        prefs.edit().clear().commit();
        confirmDelete();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void revealMenu() throws IOException {
        signIn("menu");
        RevealYantraActivity reveal = start(RevealYantraActivity.class, null).get();
        // The first two targets are activity class names and the last two are URLs, which is why
        // the loop compares on i < 2.
        int[] ids = {R.id.action_settings, R.id.action_about, R.id.action_terms, R.id.action_privacy};
        String[] targets = {SettingsActivity.class.getName(), AboutActivity.class.getName(),
                "https://app-site.example/terms", "https://app-site.example/policy"};
        for (int i = 0; i < ids.length; i++) {
            clickMenu(reveal, ids[i]);
            Intent next = nextStarted();
            assertEquals(targets[i], i < 2 ? next.getComponent().getClassName() : next.getDataString());
        }
        // The four entries above open another screen without finishing this one.
        assertFalse(reveal.isFinishing());
        clickMenu(reveal, R.id.action_saved_yantras);
        assertEquals(SavedYantrasActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Saved yantras finishes this screen, so a new one is started for each remaining item.
        assertTrue(reveal.isFinishing());
        reveal = start(RevealYantraActivity.class, null).get();
        clickMenu(reveal, R.id.action_reveal_yantra);
        assertEquals(RevealYantraActivity.class.getName(), nextStarted().getComponent().getClassName());
        reveal = start(RevealYantraActivity.class, null).get();
        clickMenu(reveal, R.id.logout);
        follow(LoginActivity.class);
        assertTrue(prefs.getAll().isEmpty());
    }

    /**
     * Item ids are compared in menu order, so both the items and their order must match.
     */
    private static void assertMenu(Activity screen, int... ids) {
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        waitUntil(() -> menu.size() > 0);
        int[] shown = new int[menu.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = menu.getItem(i).getItemId();
        }
        assertArrayEquals(ids, shown);
    }

    @Test
    public void everyScreenHasItsMenu() {
        assertMenu(start(LoginActivity.class, null).get(), R.id.action_about, R.id.action_terms, R.id.action_privacy);
        int[] full = {R.id.action_download_result, R.id.action_reveal_yantra, R.id.action_saved_yantras,
                R.id.action_settings, R.id.action_about, R.id.action_terms, R.id.action_privacy, R.id.logout};
        assertMenu(start(SelectedYantraActivity.class, null).get(), full);
        // Saved yantras shows the full menu minus its first entry, the download item.
        assertMenu(start(SavedYantrasActivity.class, null).get(), Arrays.copyOfRange(full, 1, full.length));
    }

    @Test
    public void bannerCarriesNpa() {
        prefs.edit().putString("nonPersonalizedAds", "true").commit();
        AdView banner = start(AboutActivity.class, null).get().findViewById(R.id.adViewAbout);
        // nonPersonalizedAds "true" adds the "npa" extra as "1"; "false" leaves it out.
        assertEquals("1", banner.request.getNetworkExtras().getString("npa"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        prefs.edit().putString("nonPersonalizedAds", "false").commit();
        banner = start(AboutActivity.class, null).get().findViewById(R.id.adViewAbout);
        assertFalse(banner.request.getNetworkExtras().containsKey("npa"));
        prefs.edit().putString("noAds", "true").commit();
        banner = start(AboutActivity.class, null).get().findViewById(R.id.adViewAbout);
        // With noAds "true" the banner is hidden and no request is made at all.
        assertEquals(View.GONE, banner.getVisibility());
        assertNull(banner.request);
    }
}
