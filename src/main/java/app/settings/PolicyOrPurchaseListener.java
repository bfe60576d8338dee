/*
 * Handles a settings preference click in one of two modes. Mode 0 starts the no_ads purchase
 * through the fragment's BillingManager, and every other mode opens the policy page in a browser.
 */
package app.settings;

import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import app.billing.BillingManager;
import app.billing.PurchaseConnectionListener;

import com.solrilix.yantra.MainActivity;
import com.solrilix.yantra.SettingsActivity;

public final class PolicyOrPurchaseListener implements Preference.OnPreferenceClickListener {
        public final int mode;
        public final SettingsActivity.SettingsFragment settingsActivity;

        public PolicyOrPurchaseListener(SettingsActivity.SettingsFragment activity, int mode) {
            this.mode = mode;
            settingsActivity = activity;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            switch (mode) {
                case 0:
                    //while removing ads, return to the main activity
                    BillingManager mainTask =
                            settingsActivity.preferenceListener.mainTask;
                    // connect runs first. Then a PurchaseConnectionListener for product no_ads is
                    // passed to the billing client's I, with MainActivity as the class to return
                    // to.
                    mainTask.connect(MainActivity.class);
                    mainTask.billingClient.I(new PurchaseConnectionListener(mainTask,
                            MainActivity.class, "no_ads"));
                    break;
                // Every mode other than 0 lands here, not only 1.
                default:
                    Uri uri = Uri.parse("https://app.example/policy");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    settingsActivity.startActivity(intent);
            }
            return true;
        }
    }
