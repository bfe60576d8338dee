package com.solrilix.yantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.PurchaseConnectionListener;

import com.android.billingclient.api.Purchase;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** PDF download, the two purchases (the PDF and ad removal), their prices and billing errors. */
public class PurchaseJobsTest extends AppTestBase {

    /**
     * The device's primary shared storage, where the app's Downloads folder lives. Robolectric gives
     * each test a new one, so FileProvider's process-wide cache of its roots is emptied too.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is FileProvider's private static field, so the name must match the library.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void paidYantraDownloadsPdfAndOffersIt() throws Exception {
        storeSession("pdf-paid");
        SelectedYantraActivity first = yantra("1985-07-21");
        // Pays at the backend directly. Reopening the yantra then reads the paid state from the
        // server.
        call("POST", "/yantra/pay/" + first.boughtYantra.id, prefs.getString("jwtToken", null));
        SelectedYantraActivity screen = yantra("1985-07-21");
        assertTrue(screen.boughtYantra.mobilePayed);
        assertEquals(getString(R.string.action_download_result), screen.downloadMenuItem.getTitle().toString());
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // Once paid, the menu item downloads without going through billing.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_download_result, 0));
        // drawn for the PDF at its own width, not at its layout params' MATCH_PARENT
        assertTrue(screen.scrollView.getWidth() > 0);
        // Runs the posted steps that write the PDF.
        shadowOf(Looper.getMainLooper()).idle();
        byte[] pdf = Files.readAllBytes(pdf("1985-07-21").toPath());
        String text = new String(pdf, StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF"));
        // Counts /Type /Page objects but not /Pages, so the PDF has exactly one page. The -1 limit
        // keeps trailing empty parts, so a match at the very end still counts.
        assertEquals(1, text.split("/Type\\s*/Page[^s]", -1).length - 1);
        // The chooser wraps the view intent, which is read back from EXTRA_INTENT.
        Intent view = chooserTarget();
        assertEquals("application/pdf", view.getType());
        // The file is offered as a FileProvider content URI, not as a file path.
        assertEquals("content://com.solrilix.yantra.provider/yantra_downloads/yantra-1985-07-21.pdf", view.getData().toString());
    }

    @Test
    public void downloadPdfIsBoughtOnlyWhenLetThrough() throws Exception {
        signInAndCheckUser("pdf-buyer");
        assertEquals("$0.99", prefs.getString("download_pdf_code", null));
        SelectedYantraActivity screen = yantra("1992-11-03");
        assertEquals("Download PDF ($0.99)", screen.downloadMenuItem.getTitle().toString());
        // Without letNextPurchaseThrough, the purchase ends with the payment_not_completed toast
        // and no file.
        clickMenu(screen, R.id.action_download_result);
        waitUntil(() -> getString(R.string.payment_not_completed).equals(lastToast()));
        assertFalse(pdf("1992-11-03").exists());

        // Set right before the second click, since it covers the next purchase.
        com.android.billingclient.api.a_2.letNextPurchaseThrough();
        clickMenu(screen, R.id.action_download_result);
        waitUntil(() -> pdf("1992-11-03").exists());
        // A fresh screen confirms that the server recorded the payment.
        assertTrue(yantra("1992-11-03").boughtYantra.mobilePayed);
    }

    @Test
    public void removeAdsIsBoughtOnlyWhenLetThrough() throws Exception {
        signInAndCheckUser("ads-buyer");
        SettingsActivity settings = start(SettingsActivity.class, null).get();
        Preference remove = preference(settings, "remove");
        assertEquals("Remove ads ($1.99)", remove.getSummary().toString());
        click(settings, remove);
        waitUntil(() -> getString(R.string.payment_not_completed).equals(lastToast()));
        // noAds is kept as the text "false", not as a boolean.
        assertEquals("false", prefs.getString("noAds", null));

        com.android.billingclient.api.a_2.letNextPurchaseThrough();
        click(settings, remove);
        waitUntil(() -> "true".equals(prefs.getString("noAds", null)));
        // A completed purchase sends the app to the main screen.
        follow(MainActivity.class);
        // The ads settings are hidden for a no-ads user.
        assertFalse(preference(start(SettingsActivity.class, null).get(), "ads_preferences").isVisible());
        RevealYantraActivity reveal = follow(RevealYantraActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, reveal.findViewById(R.id.adViewRevealYantra).getVisibility());
        assertNull(reveal.rewardedAd);
    }

    /** The store's service ended, dropped, or a purchase it cannot consume: a toast, back to the main screen. */
    @Test
    public void billingFailuresAreReported() throws Exception {
        SettingsActivity settings = start(SettingsActivity.class, null).get();
        app.billing.MainNavigationTask billing = ((SettingsActivity.SettingsFragment) fragment(settings)).preferenceListener.mainTask;
        // MainActivity is where every failure below must send the user; assertStarted checks this
        // each time.
        billing.connect(MainActivity.class);
        billing.billingClient.z();
        click(settings, preference(settings, "remove"));
        assertEquals(getString(R.string.payment_service_not_available) + ": Service connection is disconnected.", lastToast());
        assertStarted(MainActivity.class);

        new PurchaseConnectionListener(billing, MainActivity.class, "no_ads").b();
        assertEquals(getString(R.string.payment_service_disconnected), lastToast());
        assertStarted(MainActivity.class);

        billing.consumePurchase(new Purchase("{\"productId\":\"no_ads\",\"purchaseToken\":\"t\"}"), MainActivity.class);
        assertEquals(getString(R.string.payment_not_consumed), lastToast());
        assertStarted(MainActivity.class);
    }

    private String getString(int id) {
        return app.getString(id);
    }

    private void signInAndCheckUser(String sub) throws Exception {
        storeSession(sub);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for both prices. Waiting for only one would race the other.
        waitUntil(() -> prefs.getString("download_pdf_code", null) != null && prefs.getString("no_ads_code", null) != null);
        assertEquals("$1.99", prefs.getString("no_ads_code", null));
    }

    private SelectedYantraActivity yantra(String dob) {
        Intent intent = new Intent(app, SelectedYantraActivity.class).putExtra("dob", dob).putExtra("displayDate", dob);
        SelectedYantraActivity screen = start(SelectedYantraActivity.class, intent).get();
        // Both are set asynchronously: boughtYantra from the backend, and the menu item once the
        // menu is built.
        waitUntil(() -> screen.boughtYantra != null && screen.downloadMenuItem != null);
        return screen;
    }

    private static void clickMenu(SelectedYantraActivity screen, int id) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertStarted(Class<?> type) {
        // Consumes one started intent, so the next call sees the one after it.
        assertEquals(type.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private File pdf(String dob) {
        // The app's Downloads folder on shared storage, under Yantra/.
        return new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Yantra/yantra-" + dob + ".pdf");
    }

    private Intent chooserTarget() {
        Intent intent;
        // Drains started intents until it finds a chooser; other intents are discarded.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                return intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
        }
        throw new AssertionError("no chooser started");
    }

    private static PreferenceFragmentCompat fragment(SettingsActivity settings) {
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    private static Preference preference(SettingsActivity settings, String key) {
        // Idles first so the preference screen has been inflated.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(settings).findPreference(key);
    }

    /** Taps the preference's row in the settings list. */
    private static void click(SettingsActivity settings, Preference preference) {
        RecyclerView list = fragment(settings).getListView();
        int position = ((PreferenceGroupAdapter) list.getAdapter()).getPreferenceAdapterPosition(preference);
        // Scrolls so the row gets bound. findViewHolderForAdapterPosition returns null for rows
        // that are not bound.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
