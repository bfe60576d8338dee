// Stand-in for the Facebook SDK's login activity: no form. It reads the login request and finishes at once with
// a SUCCESS result whose access token it issues: an unsigned JWT whose sub is this device's stand-in user id.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import s3.n_2;

public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getIntent().getBundleExtra("com.facebook.LoginFragment:Request");
        if (args != null) args.setClassLoader(n_2.d_2.class.getClassLoader());
        n_2.d_2 request = args == null ? null : (n_2.d_2) args.getParcelable("request");
        if (request == null) {
            finishWith(RESULT_OK, new n_2.e(n_2.e.a_2.ERROR, null, null, null, 0, "No login request"));
            return;
        }
        String userId = userId();
        long now = System.currentTimeMillis();
        long expires = now + TimeUnit.DAYS.toMillis(60);
        try {
            JSONObject claims = new JSONObject();
            claims.put("sub", userId);
            claims.put("aud", request.applicationId);
            claims.put("nonce", request.nonce);
            claims.put("scope", String.join(" ", request.b));
            claims.put("iat", now / 1000);
            claims.put("exp", expires / 1000);
            String token = base64Url("{\"alg\":\"none\"}") + "." + base64Url(claims.toString()) + ".";
            finishWith(RESULT_OK, new n_2.e(n_2.e.a_2.SUCCESS, request, token, userId, expires, null));
        } catch (JSONException e) {
            finishWith(RESULT_OK, new n_2.e(n_2.e.a_2.ERROR, request, null, null, 0, e.getMessage()));
        }
    }

    @Override
    public void onBackPressed() {
        finishWith(RESULT_CANCELED, new n_2.e(n_2.e.a_2.CANCEL, null, null, null, 0, null));
    }

    private void finishWith(int resultCode, n_2.e result) {
        setResult(resultCode, new Intent().putExtra("com.facebook.LoginFragment:Result", result));
        finish();
    }

    /** This device's stand-in user id, made once and kept in the stand-in's own preferences. */
    private String userId() {
        SharedPreferences prefs = getSharedPreferences("com.facebook.standin.user", MODE_PRIVATE);
        String id = prefs.getString("userId", null);
        if (id == null) {
            id = new BigInteger(50, new SecureRandom()).toString();
            prefs.edit().putString("userId", id).apply();
        }
        return id;
    }

    private static String base64Url(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
