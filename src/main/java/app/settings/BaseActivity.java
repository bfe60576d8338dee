/*
 * Gives every screen built on it shared preferences, a token-based session check, ad loading and
 * one shared options menu. checkUser and renewToken call each other: a missing or rejected JWT
 * leads to renewal, a renewed token pair leads back to checkUser, and dead ends open the login
 * screen. The noAds and nonPersonalizedAds strings that checkUser stores are what the banner,
 * rewarded ad and ad request builders read later. Nothing here works before onCreate has set prefs
 * and activity.
 */
package app.settings;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdLoadError;
import app.ads.AdLoadRequest;
import app.billing.BillingManager;
import app.billing.ProductDetailsListener;
import app.billing.PurchaseConnectionListener;
import app.billing.ReceiptPdfExporter;
import app.billing.SessionManager;
import app.callbacks.ResultCallbackFactory;
import app.network.NetworkRequest;
import app.network.error.NetworkError;
import app.network.listener.NetworkCallback;
import app.rewardads.RewardAd;
import app.rewardads.RewardAdLoadCallback;
import app.runnables.RetryRunnable;
import app.signin.GoogleAccountClient;

import com.solrilix.yantra.AboutActivity;
import com.solrilix.yantra.LoginActivity;
import com.solrilix.yantra.MainActivity;
import com.solrilix.yantra.R;
import com.solrilix.yantra.RevealYantraActivity;
import com.solrilix.yantra.SelectedYantraActivity;
import com.solrilix.yantra.SettingsActivity;
import com.solrilix.yantra.saved.SavedYantrasActivity;
import com.solrilix.yantra.saved.dto.BoughtYantra;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate; every method here reads it, so calling any of them earlier throws a
     * NullPointerException.
     */
    public SharedPreferences prefs;
    /**
     * Points at this same activity once onCreate runs, so the anonymous network and ad callbacks
     * below can pass it where a Context or BaseActivity is needed.
     */
    public BaseActivity activity;
    /**
     * Null until a rewarded ad loads, and set back to null whenever a load fails, so null means no
     * ad is ready.
     */
    public RewardAd rewardedAd;

    /**
     * Used for both banners and rewarded ads; only the exact stored string "true" adds the npa=1
     * extra, so a missing value or "TRUE" gives an ordinary request.
     */
    public final AdLoadRequest buildAdRequest() {
        String nonPersonalizedAds = this.prefs.getString("nonPersonalizedAds", null);

        AdLoadRequest.Builder adBuilder = new AdLoadRequest.Builder();

        if (nonPersonalizedAds != null && nonPersonalizedAds.equals("true")) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            adBuilder.addNetworkExtras(extras);
        }

        return new AdLoadRequest(adBuilder);
    }

    /**
     * Hides the banner instead of loading it when the stored noAds flag is exactly "true"; any
     * other value, including none before checkUser has stored one, loads a banner.
     */
    public final void loadBanner(AdView adView) {
        String noAds = this.prefs.getString("noAds", null);
        if (noAds != null && noAds.equals("true")) {
            adView.setVisibility(View.GONE);
        } else {
            adView.a(buildAdRequest());
        }
    }

    public abstract ProgressBar getProgressBar();

    /**
     * Builds sign-in options from the library defaults plus the server client id from resources,
     * then starts sign-out and access revocation on a client made from them.
     */
    public final void requestGoogleSignIn() {
        GoogleSignInOptions defaults = GoogleSignInOptions.o;
        com.google.android.gms.common.internal.p.i(defaults);
        HashSet scopes = new HashSet<>(defaults.b);
        boolean serverAuthCodeRequested = defaults.e;
        boolean forceCodeForRefreshToken = defaults.i;
        Account account = defaults.c;
        String hostedDomain = defaults.k;
        HashMap extensions = GoogleSignInOptions.p(defaults.l);
        String logSessionId = defaults.m;
        String webClientId = getString(R.string.server_client_id);
        com.google.android.gms.common.internal.p.e(webClientId);
        String existingClientId = defaults.j;
        // The condition passed with this message holds only when the defaults carry no server
        // client id or the same one read from resources.
        com.google.android.gms.common.internal.p.a("two different server client ids provided",
                existingClientId == null || existingClientId.equals(webClientId));
        scopes.add(GoogleSignInOptions.p);
        if (scopes.contains(GoogleSignInOptions.s)) {
            Scope scope = GoogleSignInOptions.r;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.q);
        }
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken, webClientId, hostedDomain, extensions, logSessionId);

        GoogleAccountClient client = new GoogleAccountClient(this, gso);
        // Sign-out and revocation are both started here without waiting on each other; their
        // results go to listeners built from type numbers 1 and 0.
        client.signOut().addOnCompleteListener(this, new ResultCallbackFactory(1));
        client.revokeAccess().addOnCompleteListener(this, new ReportCallback(0));
    }

    /**
     * Confirms the stored JWT with the server and, on success, caches the user's id, ad flags and
     * avatar, refreshes product prices and opens the reveal flow; every failure path ends in
     * renewToken.
     */
    public final void checkUser() {
        // A missing token starts renewal, which checks the user again with the new token.
        String jwtToken = this.prefs.getString("jwtToken", null);
        if (jwtToken == null) {
            renewToken();
            return;
        }

        String apiUrl = getString(R.string.api_base_url) + getString(R.string.api_check_user);
        NetworkRequest.GetBuilder requestBuilder = new NetworkRequest.GetBuilder<>(apiUrl);
        requestBuilder.userAgent = System.getProperty("http.agent");
        requestBuilder.addHeader("Authorization", jwtToken);
        requestBuilder.priority = 2;
        new NetworkRequest<>(requestBuilder).send(new NetworkCallback() {

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // getInt throws JSONException when id is missing or not numeric, which reaches
                    // the catch below and renews the token, as an id of 0 or less does after its
                    // own toast.
                    if (response.getInt("id") > 0) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("userId", response.getString("id"));
                        editor.putString("noAds", response.getString("noAds"));
                        editor.putString("nonPersonalizedAds", response.getString("nonPersonalizedAds"));
                        editor.putString("avatar", response.getString("avatar"));
                        editor.apply();

                        ProductPriceUpdater updater = new ProductPriceUpdater(activity, prefs);
                        // The price lookup for the two product ids has its own try, so a billing
                        // failure is only logged and the session still proceeds to the reveal
                        // flow.
                        try {
                            String[] productIds = {"no_ads", "download_pdf"};
                            updater.connect(null);
                            updater.billingClient.I(new ProductDetailsListener(updater, productIds));
                        } catch (Exception e) {
                            Log.e(BillingManager.class.getName(), "Couldn't retrieve product prices");
                        }

                        getString(R.string.admod_publisher);
                        // Reached only with a positive id; this is where a successful checkUser
                        // and renewToken cycle ends.
                        new SessionManager(activity, prefs).launchRevealWithConsent();
                    } else {
                        Toast.makeText(activity, getString(R.string.error_check_user), Toast.LENGTH_LONG).show();
                        renewToken();
                    }
                } catch (JSONException e) {
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    renewToken();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetworkError error) {
                // Any network failure, whether a refused token or a lost connection, goes to
                // renewal rather than straight to login.
                renewToken();
                error.printStackTrace();
            }
        });
    }

    /**
     * Exchanges the stored renew token for a new JWT and renew token; with no renew token stored
     * it opens the login screen and finishes this activity.
     */
    public final void renewToken() {
        String renewTokenId = this.prefs.getString("renewTokenId", null);
        if (renewTokenId == null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }


        JSONObject json = new JSONObject();
        try {
            json.put("token", renewTokenId);

            String apiUrl = getString(R.string.api_base_url) + getString(R.string.api_renew_token);
            NetworkRequest.PostBuilder requestBuilder = new NetworkRequest.PostBuilder<>(apiUrl);
            requestBuilder.userAgent = System.getProperty("http.agent");
            requestBuilder.addHeader("X-DeviceToken", this.prefs.getString("deviceToken", null));
            requestBuilder.body = json.toString();
            requestBuilder.priority = 2;
            new NetworkRequest<>(requestBuilder).send(new NetworkCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        SharedPreferences.Editor editor = prefs.edit();
                        // Both tokens are put before a single apply, so a reply missing either key
                        // saves neither, and checkUser then verifies the new JWT.
                        editor.putString("jwtToken", response.getString("jwtToken"));
                        editor.putString("renewTokenId", response.getString("renewTokenId"));
                        editor.apply();

                        checkUser();
                    } catch (JSONException e) {
                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                        // A reply without the tokens wipes all stored preferences, not just the
                        // tokens, before going to login.
                        prefs.edit().clear().apply();

                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                        finish();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(NetworkError error) {
                    Toast.makeText(activity, getString(R.string.error_check_user) + error.errorDetail,
                            Toast.LENGTH_LONG).show();
                    // Only a refusal from the server ends the session; a failed connection keeps it.
                    if (error.errorCode >= 400 && error.errorCode < 500) {
                        // With errorCode 401 the preferences are cleared; with 503 they are kept,
                        // yet both cases still open the login screen.
                        prefs.edit().clear().apply();
                    }

                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    error.printStackTrace();
                }
            });
        } catch (JSONException e) {
            // A JSONException while building or sending the request opens login without clearing
            // preferences.
            Intent intent = new Intent(activity, LoginActivity.class);
            startActivity(intent);
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Preferences come from the file named in resources in private mode; subclasses must call
        // super.onCreate before using prefs or activity.
        this.prefs = getSharedPreferences(getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        this.activity = this;
    }

    /**
     * Final, so every screen built on this class shares one menu handler; reveal and saved entries
     * replace the current screen by finishing it, while about and settings open above it on the
     * back stack and home just closes it.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_reveal_yantra:
                startActivity(new Intent(this, RevealYantraActivity.class));
                finish();
                return true;

            case R.id.action_saved_yantras:
                startActivity(new Intent(this, SavedYantrasActivity.class));
                finish();
                return true;

            // The casts require the current screen to be a SelectedYantraActivity; a yantra that
            // is present but not paid on mobile starts the download_pdf purchase, while an absent
            // or paid one exports the PDF directly.
            case R.id.action_download_result: {
                ProgressBar progressBar;
                ReceiptPdfExporter exporter = new ReceiptPdfExporter(activity, prefs,
                        ((SelectedYantraActivity) activity).scrollView, progressBar = getProgressBar());
                try {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    BoughtYantra yantra = ((SelectedYantraActivity) activity).boughtYantra;
                    if (yantra != null && !yantra.isMobilePayed()) {
                        // Not paid yet: the PDF download has to be purchased first
                        BillingManager billing = exporter.paymentHelper;
                        billing.connect(null);
                        billing.billingClient.I(new PurchaseConnectionListener(billing, null, "download_pdf"));
                    } else {
                        exporter.exportPdf();
                    }
                } catch (Exception e) {
                    Toast.makeText(activity, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                } finally {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                return true;
            }

            case R.id.action_privacy: {
                Intent privacyIntent = new Intent(Intent.ACTION_VIEW);
                privacyIntent.setData(Uri.parse("https://app-site.example/policy"));
                startActivity(privacyIntent);
                return true;
            }
            case R.id.action_terms: {
                Intent termsIntent = new Intent(Intent.ACTION_VIEW);
                termsIntent.setData(Uri.parse("https://app-site.example/terms"));
                startActivity(termsIntent);
                return true;
            }
            case R.id.action_about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;

            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;

            case R.id.logout:
                logout(getProgressBar());
                return true;

            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Logs out on the server, then clears all preferences and opens login; without a stored JWT it
     * opens the main screen instead and sends no request.
     */
    public final void logout(ProgressBar progressBar) {
        String jwtToken = this.prefs.getString("jwtToken", null);
        if (jwtToken == null) {
            Intent intent = new Intent(activity, MainActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        String apiUrl = getString(R.string.api_base_url) + getString(R.string.api_logout);
        NetworkRequest.PostBuilder requestBuilder = new NetworkRequest.PostBuilder<>(apiUrl);
        requestBuilder.userAgent = System.getProperty("http.agent");
        requestBuilder.addHeader("Authorization", jwtToken);
        requestBuilder.priority = 2;
        new NetworkRequest<>(requestBuilder).send(new NetworkCallback() {

            @Override
            public void onSuccess(JSONObject response) {
                // Only a successful server logout clears local data; on error the bar is hidden, a
                // toast shows, and the stored session stays.
                prefs.edit().clear().apply();

                Intent intent = new Intent(activity, LoginActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(NetworkError error) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                Toast.makeText(activity, getString(R.string.error_logout) + error.errorDetail, Toast.LENGTH_LONG).show();
                error.printStackTrace();
            }
        });
        // Runs right after the logout request is sent, not after its reply, so the sign-out and
        // revocation start whether or not the server logout succeeds.
        requestGoogleSignIn();
    }

    /**
     * Loads a rewarded ad into rewardedAd unless the noAds flag is "true"; retry counts the
     * attempts already made for this load.
     */
    public final void loadRewardedAd(int retry) {
        String noAds = prefs.getString("noAds", null);
        if (noAds != null && noAds.equals("true")) {
            return;
        }

        RewardAdLoadCallback adLoadCallback = new RewardAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdLoadError loadAdError) {
                rewardedAd = null;
                // With retry below 3, for example 2, another attempt is posted to the main thread
                // through RetryRunnable 10 seconds later; with 3 or more only a toast is shown and
                // rewardedAd stays null.
                if (retry < 3) {
                    RetryRunnable retryRunnable = new RetryRunnable(retry, 1, BaseActivity.this);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(retryRunnable, 10000);
                } else {
                    Toast.makeText(activity, getString(R.string.error_reward_ad_not_loaded), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAdLoaded(Object ad) {
                rewardedAd = (RewardAd) ad;
            }
        };

        RewardAd.load(activity, activity.getString(R.string.rewarded_ad_unit_id), buildAdRequest(), adLoadCallback);
    }
}
