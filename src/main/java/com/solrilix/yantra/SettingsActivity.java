package com.solrilix.yantra;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.f0_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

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
        f0_2 fragmentMan = z();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentMan);
        fragmentTransaction.e(R.id.settings,
                new SettingsFragment(this, this.prefs, sessionManager),
                null, 2
        );
        // d(false) commits the transaction asynchronously, so the fragment is not yet attached
        // when onCreate returns.
        fragmentTransaction.d(false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        f.a_2 actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.m(true);
            actionBar.n();
        }
    }

    public static final class SettingsFragment extends androidx.preference.b_2 {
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
        public void Z(String str) {
            androidx.preference.e preferenceManager = this.a0;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context themedContext = this.S();
            // Set to true only while inflating. Preference defaults are written through the editor
            // and applied once, before the flag is cleared.
            preferenceManager.e = true;
            f1.e inflater = new f1.e(themedContext, preferenceManager);
            XmlResourceParser xml = themedContext.getResources().getXml(R.xml.root_preferences);

            Preference preference;
            try {
                preference = inflater.c(xml);
            } finally {
                xml.close();
            }

            PreferenceScreen preferenceScreen = (PreferenceScreen) preference;
            preference.j(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.d;
            if (editor != null) {
                editor.apply();
            }

            preferenceManager.e = false;
            if (str != null) {
                preference = preferenceScreen.y((CharSequence) str);

                if (!(preference instanceof PreferenceScreen)) {

                    throw new IllegalArgumentException("Preference object with key " + str + " is not a PreferenceScreen");

                }
            }

            PreferenceScreen preferenceScreen1 = (PreferenceScreen) preference;

            androidx.preference.e manager = this.a0;

            boolean screenChanged = true;
            PreferenceGroup currentScreen = manager.g;

            if (preferenceScreen1 != currentScreen) {
                if (currentScreen != null) {
                    currentScreen.m();
                }

                manager.g = preferenceScreen1;
            } else {
                screenChanged = false;
            }

            // Request binding of the new screen once the fragment is ready.
            if (screenChanged && preferenceScreen1 != null) {

                // Binding is marked as pending. A message is posted only when the fragment is
                // ready, and never twice, because pending messages are checked first.
                this.c0 = true;

                if (this.d0) {

                    Handler handler = this.f0;

                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }

            SharedPreferences sp = this.sharedPreferences;

            // Only the exact string "true" hides the ad section. Any other value, or no value,
            // shows the ad options.
            String hasBoughtNoAd = sp.getString("noAds", null);
            if (hasBoughtNoAd != null && hasBoughtNoAd.equals("true")) {
                PreferenceCategory preferencesForAds = (PreferenceCategory) b("ads_preferences");
                preferencesForAds.v();
            } else {
                String personalizedAds = sp.getString("nonPersonalizedAds", null);
                Preference revokeAdsPermission = b("revoke");
                revokeAdsPermission.v();
                if (personalizedAds != null) {
                    if (personalizedAds.equals("true")) {
                        String summary = s(R.string.settings_non_personalized_ads);
                        revokeAdsPermission.u(summary);
                    } else if (personalizedAds.equals("false")) {
                        String summary = s(R.string.settings_personalized_ads);
                        revokeAdsPermission.u(summary);
                    } else {
                        // An unexpected stored value keeps the revoke entry without a summary. A
                        // click handler is still attached to it.
                        revokeAdsPermission.v();
                    }
                    revokeAdsPermission.e = new CallbackHandler(this, revokeAdsPermission);
                } else {
                    revokeAdsPermission.v();
                }
                Preference removeAds = b("remove");
                String noAdsCode = sp.getString("no_ads_code", "");
                removeAds.u(removeAds.j + " (" + noAdsCode + ")");
                removeAds.e = new PolicyOrPurchaseListener(this, 0);
            }
            Preference sendFeedbackPref = b("rate");
            sendFeedbackPref.e = new ReviewOrAdsListener(this, 0);

            Preference aboutActivityRef = b("about");
            aboutActivityRef.e = new AboutOrRewardListener(this, 0);

            Preference licensePref = b("terms");
            licensePref.e = new FileLoadCallback(this);

            Preference privacyPref = b("privacy");
            privacyPref.e = new PolicyOrPurchaseListener(this, 1);

            Preference revokeTokenPref = b("logout");
            revokeTokenPref.e = new ReviewOrAdsListener(this, 1);

            Preference deleteAccountPref = b("delete");
            deleteAccountPref.e = new AboutOrRewardListener(this, 1);
        }
    }
}
