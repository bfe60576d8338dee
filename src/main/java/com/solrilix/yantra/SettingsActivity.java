package com.solrilix.yantra;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import app.settings.AboutOrRewardListener;
import app.settings.BaseActivity;
import app.settings.CallbackHandler;
import app.settings.FileLoadCallback;
import app.settings.PolicyOrPurchaseListener;
import app.settings.ReviewOrAdsListener;

import app.billing.SessionManager;

/**
 * Hosts the preference fragment, giving it the shared preferences and a session manager.
 */
public class SettingsActivity extends BaseActivity {
    @Override
    public ProgressBar getProgressBar() {return null;}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getString(R.string.admod_publisher);
        SharedPreferences sp = this.prefs;
        SessionManager sessionManager = new SessionManager(this, sp);
        FragmentManager fragmentMan = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentMan.beginTransaction();
        fragmentTransaction.replace(R.id.settings,
                new SettingsFragment(this, this.prefs, sessionManager),
                null
        );
        // commit() runs the transaction asynchronously, so the fragment is not yet attached
        // when onCreate returns.
        fragmentTransaction.commit();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Called once the account deletion request has been handed off; the answer arrives later.
     */
    public void onDeleteRequestSent() {
        Toast.makeText(this, getString(R.string.delete_request_sent), Toast.LENGTH_SHORT).show();
    }

    public static final class SettingsFragment extends PreferenceFragmentCompat {
        public final SharedPreferences sharedPreferences;
        public final SessionManager preferenceListener;
        public final Context context;

        public SettingsFragment(Context context, SharedPreferences sharedPreferences,
                                SessionManager preferenceListener) {
            super();
            this.preferenceListener = preferenceListener;
            this.sharedPreferences = sharedPreferences;
            this.context = context;
        }

        /**
         * Inflates root_preferences, optionally narrowed to the sub-screen with key str, then sets
         * up the ad and account entries.
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String str) {
            setPreferencesFromResource(R.xml.root_preferences, str);

            SharedPreferences sp = this.sharedPreferences;

            // Only the exact string "true" hides the ad section. Any other value, or no value,
            // shows the ad options.
            String hasBoughtNoAd = sp.getString("noAds", null);
            if (hasBoughtNoAd != null && hasBoughtNoAd.equals("true")) {
                PreferenceCategory preferencesForAds = (PreferenceCategory) findPreference("ads_preferences");
                preferencesForAds.setVisible(false);
            } else {
                String personalizedAds = sp.getString("nonPersonalizedAds", null);
                Preference revokeAdsPermission = findPreference("revoke");
                if (personalizedAds != null) {
                    if (personalizedAds.equals("true")) {
                        String summary = getString(R.string.settings_non_personalized_ads);
                        revokeAdsPermission.setSummary(summary);
                    } else if (personalizedAds.equals("false")) {
                        String summary = getString(R.string.settings_personalized_ads);
                        revokeAdsPermission.setSummary(summary);
                    } else {
                        // An unexpected stored value hides the revoke entry. A click handler is
                        // still attached to it.
                        revokeAdsPermission.setVisible(false);
                    }
                    revokeAdsPermission.setOnPreferenceClickListener(new CallbackHandler(this, revokeAdsPermission));
                } else {
                    revokeAdsPermission.setVisible(false);
                }
                Preference removeAds = findPreference("remove");
                String noAdsCode = sp.getString("no_ads_code", "");
                removeAds.setSummary(removeAds.getTitle() + " (" + noAdsCode + ")");
                removeAds.setOnPreferenceClickListener(new PolicyOrPurchaseListener(this, 0));
            }
            Preference sendFeedbackPref = findPreference("rate");
            sendFeedbackPref.setOnPreferenceClickListener(new ReviewOrAdsListener(this, 0));

            Preference aboutActivityRef = findPreference("about");
            aboutActivityRef.setOnPreferenceClickListener(new AboutOrRewardListener(this, 0));

            Preference licensePref = findPreference("terms");
            licensePref.setOnPreferenceClickListener(new FileLoadCallback(this));

            Preference privacyPref = findPreference("privacy");
            privacyPref.setOnPreferenceClickListener(new PolicyOrPurchaseListener(this, 1));

            Preference revokeTokenPref = findPreference("logout");
            revokeTokenPref.setOnPreferenceClickListener(new ReviewOrAdsListener(this, 1));

            Preference deleteAccountPref = findPreference("delete");
            deleteAccountPref.setOnPreferenceClickListener(new AboutOrRewardListener(this, 1));
        }
    }
}
