package com.solrilix.yantra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import f.t_2;

import g8.f_2;

import app.settings.ActivityCallbacks;
import app.settings.BaseActivity;

import r5.e;

/**
 * Entry screen. It checks Play services, requests the messaging token, and routes to login or to
 * the user check.
 */
public class MainActivity extends BaseActivity {
    public SharedPreferences preferences;

    @Override
    public ProgressBar getProgressBar() {return null;}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.preferences = this.getSharedPreferences(
                this.getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        int errorCode = e.d.c(this);
        // A nonzero code means Play services is not usable. A dialog is shown only for codes 1, 2,
        // 3 and 9; for any other code the app continues silently.
        if (errorCode != ConnectionResult.SUCCESS) {
            boolean resolvable = errorCode == ConnectionResult.SERVICE_MISSING
                    || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                    || errorCode == ConnectionResult.SERVICE_DISABLED || errorCode == ConnectionResult.SERVICE_INVALID;

            if (resolvable) {
                e.d.e(this, errorCode, 2404, null).show();
            }
        }

        // Fetch the messaging token and handle it once it is available.
        FirebaseMessaging firebaseMessaging;
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(f_2.d());
        }
        c9.a_2 instanceId = firebaseMessaging.b;
        Task task;
        // The token comes from instanceId when one is available. Otherwise it is fetched on the
        // messaging executor and delivered through a TaskCompletionSource.
        if (instanceId != null) {
            task = instanceId.b();
        } else {
            TaskCompletionSource source = new TaskCompletionSource<>();
            t_2 tokenRunnable = new t_2(10, firebaseMessaging, source);
            firebaseMessaging.h.execute(tokenRunnable);
            task = source.getTask();
        }
        task.addOnCompleteListener(new ActivityCallbacks(this, 0));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        String token = this.preferences.getString("jwtToken", null);
        String rToken = this.preferences.getString("renewTokenId", null);
        // Login is forced only when both tokens are missing; a renew id on its own is enough to go
        // to checkUser.
        if (token == null && rToken == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            checkUser();
        }
    }
}
