package com.solrilix.yantra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import p5.m_2;
import p5.n_2;

import app.settings.ActionClickListener;
import app.settings.BaseActivity;
import app.settings.FormClickListener;

import extractor.x0;

/**
 * Sign-in screen that exchanges a sign-in ID token for the app's own session tokens.
 */
public class LoginActivity extends BaseActivity {
    public ProgressBar progressBar;
    public i3.d_2 callbackManager;
    public boolean cachedAccountChecked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.progressBar = findViewById(R.id.progressBarLoginPage);
        // Hidden until a request is in flight; both failure paths in sendLoginRequest hide it
        // again.
        progressBar.setVisibility(ProgressBar.GONE);
        callbackManager = new i3.d_2();
    }

    /**
     * Returns null although a progress bar exists here; the base class gets no bar from this
     * screen.
     */
    @Override
    public ProgressBar getProgressBar() {
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hand the result to the callback registered for this request code, if any.
        i3.d_2.a_2 callback = (i3.d_2.a_2) this.callbackManager.a.get(requestCode);
        if (callback == null) {
            i3.d_2.a_2 staticCallback;
            synchronized (i3.d_2.b) {
                staticCallback = (i3.d_2.a_2) i3.d_2.c.get(requestCode);
            }
            if (staticCallback != null) {
                staticCallback.a(data, resultCode);
            }
        } else {
            callback.a(data, resultCode);
        }

        // Request code 16 carries the sign-in result. It is handled after the callbacks above, so
        // both can react to the same result.
        if (requestCode == 16) {
            u5.a_2 logger = m_2.a;
            o5.b_2 signInResult;
            // A missing intent, or one without an account, becomes a failed result. The status
            // from the intent is used when present, otherwise a fixed failure status.
            if (data == null) {
                signInResult = new o5.b_2(null, Status.RESULT_INTERNAL_ERROR);
            } else {
                Status status = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signedInAccount = data.getParcelableExtra("googleSignInAccount");
                if (signedInAccount == null) {
                    signInResult = new o5.b_2(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                } else {
                    signInResult = new o5.b_2(signedInAccount, Status.RESULT_SUCCESS);
                }
            }
            // Only a successful status that also has an account gives a completed task. Any other
            // result gives a failed task, so getResult throws instead of returning null.
            Task<GoogleSignInAccount> task = signInResult.a.isSuccess() && signInResult.b != null ?
                    Tasks.forResult(signInResult.b) :  Tasks.forException(x0.k(signInResult.a));
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                sendLoginRequest(account.c, getString(R.string.api_google_auth), getString(R.string.error_login_google));
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Button startFacebook = findViewById(R.id.buttonStartFacebook);
        startFacebook.setOnClickListener(new ActionClickListener(this, 0));

        // A cached account skips the interactive flow. Its token is sent straight away, but only
        // at the first start and when it is present and not empty; later starts leave sign-in to
        // the buttons and their results.
        n_2 googleSignInClient = n_2.a(this);
        GoogleSignInAccount existingAccount;
        synchronized (googleSignInClient) {
            existingAccount = googleSignInClient.b;
        }
        if (existingAccount != null && !cachedAccountChecked) {
            String idToken = existingAccount.c;
            if (idToken != null && !idToken.isEmpty()) {
                sendLoginRequest(existingAccount.c, getString(R.string.api_google_auth), getString(R.string.error_login_google));
            }
        }
        cachedAccountChecked = true;

        View forwardButton = findViewById(R.id.buttonStartGoogle);
        forwardButton.setOnClickListener(new FormClickListener(this, 0));
    }

    /**
     * The token is appended to the URL without a separator, so apiEndpoint must end with whatever
     * the server expects before it. On success both tokens are stored and checkUser runs.
     */
    public void sendLoginRequest(String idToken, String apiEndpoint, String errorPrefix) {
        String url = getString(R.string.api_base_url) + apiEndpoint + idToken;
        app.network.NetworkRequest.PostBuilder builder = new app.network.NetworkRequest.PostBuilder<>(url);
        builder.userAgent = System.getProperty("http.agent");
        // When no device token has been saved, this header value is null.
        String deviceToken = prefs.getString("deviceToken", null);
        builder.addHeader("X-DeviceToken", deviceToken);
        builder.priority = 2;
        app.network.NetworkRequest networkRequest = new app.network.NetworkRequest<>(builder);
        networkRequest.send(new app.network.listener.NetworkCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    SharedPreferences.Editor prefsEditor = prefs.edit();
                    prefsEditor.putString("jwtToken", response.getString("jwtToken"));
                    prefsEditor.putString("renewTokenId", response.getString("renewTokenId"));
                    // apply writes asynchronously; checkUser is called right after the in-memory
                    // update.
                    prefsEditor.apply();
                    checkUser();
                } catch (JSONException e) {
                    progressBar.setVisibility(ProgressBar.GONE);
                    Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(app.network.error.NetworkError networkError) {
                progressBar.setVisibility(ProgressBar.GONE);
                Toast.makeText(LoginActivity.this, errorPrefix + networkError.errorDetail, Toast.LENGTH_LONG).show();
                networkError.printStackTrace();
            }
        });
    }
}
