/*
 * Holds the context and shared preferences for the signed-in session and drives two flows.
 * updateUser sends one boolean user setting to the server with the stored token and, on success,
 * copies the returned profile fields into preferences before optionally opening a target activity.
 * launchRevealWithConsent opens RevealYantraActivity, first requesting a consent info update
 * unless the stored noAds is "true". The MainNavigationTask made here shares the same context and
 * preferences.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.network.listener.NetworkCallback;
import app.consent.ConsentInfo;
import app.consent.ConsentRequest;
import app.network.error.NetworkError;
import app.network.NetworkRequest;

import com.solrilix.yantra.LoginActivity;
import com.solrilix.yantra.R;
import com.solrilix.yantra.RevealYantraActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.consent_sdk.zzc;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionManager {

    /**
     * When true, the server's nonPersonalizedAds value is not copied into preferences after an
     * update.
     */
    public boolean nonPersonalized;

    public final Context context;
    public final SharedPreferences prefs;
    public final MainNavigationTask mainTask;

    public SessionManager(Context context, SharedPreferences preferences) {
        this.context = context;
        this.prefs = preferences;
        // The task calls back into updateUser on this session when billing is ready.
        mainTask = new MainNavigationTask(context, preferences, this);
    }

    /**
     * key is sent with value as a JSON boolean; target, if non-null, is started only after a
     * successful response.
     */
    public final void updateUser(String key, boolean value, Class target) {
        SharedPreferences prefs;
        JSONObject json;
        NetworkRequest.PostBuilder builder;
        Context context;
        String sessionCookie, userId, url;

        prefs = this.prefs;

        sessionCookie = prefs.getString("jwtToken", null);
        userId = prefs.getString("userId", null);

        context = this.context;

        // A missing token opens login instead of sending the request.
        if (sessionCookie == null) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        try {

            // With userId "42", key "noAds" and value true, the body becomes
            // {"id":42,"noAds":true}.
            if (!TextUtils.isEmpty(userId)) {
                json = new JSONObject();
                json.put("id", Integer.valueOf(userId));
                json.put(key, value);

                url = context.getString(R.string.api_base_url) + context.getString(R.string.api_update_user);

                builder = new NetworkRequest.PostBuilder<>(url);
                builder.userAgent = System.getProperty("http.agent");
                // The stored token goes into Authorization as it is, with no scheme prefix added.
                builder.addHeader("Authorization", sessionCookie);
                builder.body = json.toString();
                builder.priority = 2;

                new NetworkRequest(builder).send(new NetworkCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        SharedPreferences.Editor editor;
                        Class nextActivity;
                        Intent intent;

                        try {

                            // A reply id of zero or below counts as a failed update: a toast is
                            // shown and preferences stay unchanged.
                            if (result.getInt("id") <= 0) {
                                Toast.makeText(context, context.getString(R.string.error_update_user),
                                        Toast.LENGTH_LONG).show();
                                return;
                            }

                            editor = prefs.edit();
                            // Values are stored as strings, so a boolean noAds is saved as "true"
                            // or "false", the form launchRevealWithConsent compares against.
                            editor.putString("userId", result.getString("id"));
                            editor.putString("noAds", result.getString("noAds"));

                            if (!nonPersonalized)
                                editor.putString("nonPersonalizedAds", result.getString("nonPersonalizedAds"));

                            editor.putString("avatar", result.getString("avatar"));
                            // A missing field throws before this point, so a partial reply saves
                            // nothing; apply then writes in the background.
                            editor.apply();
                        } catch (JSONException e) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                            Log.w(SessionManager.class.getName(), e);
                            return;
                        }

                        // Navigation happens only after the reply has been saved.
                        nextActivity = target;

                        if (nextActivity == null)
                            return;

                        intent = new Intent(context, nextActivity);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onError(NetworkError error) {
                        Toast.makeText(context, context.getString(R.string.error_update_user) + error.errorBody,
                                Toast.LENGTH_LONG).show();
                        Log.w(SessionManager.class.getName(), error);
                    }
                });
            } else
                context.startActivity(new Intent(context, LoginActivity.class));

        } catch (JSONException e) {
            // A JSONException while building the body falls back to the login screen.
            context.startActivity(new Intent(context, LoginActivity.class));
            Log.w(SessionManager.class.getName(), e);
        }
    }

    public final void launchRevealWithConsent() {
        String noAds;
        Context context;
        Intent intent;

        noAds = this.prefs.getString("noAds", null);

        context = this.context;

        // A stored noAds of "true" skips consent entirely.
        if (noAds != null && noAds.equals("true")) {
            context.startActivity(new Intent(context, RevealYantraActivity.class));
            return;
        }

        ConsentRequest.Builder builder = new ConsentRequest.Builder();

        // The request is marked as not under the age of consent.
        builder.underAgeOfConsent = false;

        ConsentRequest params = new ConsentRequest(builder);
        ConsentInfo consentInfo = zzc.zza(context).zzb();

        // context must be an Activity for this cast. Success goes to CallbackForwarder, which
        // builds a ConsentResultHandler, and failure is only logged through SdkInitializer.
        consentInfo.requestConsentInfoUpdate(
                (Activity) context,
                params,
                new CallbackForwarder(this, consentInfo),
                new SdkInitializer(0)
        );

        // This check runs right after the update is requested, without waiting for either
        // callback, and the activity below starts whether or not ads can be requested.
        if (consentInfo.canRequestAds()) {
            MobileAds.a(context, new AdsInitListener());
            intent = new Intent(context, RevealYantraActivity.class);
        } else
            intent = null;

        if (intent == null)
            intent = new Intent(context, RevealYantraActivity.class);

        context.startActivity(intent);
    }

}
