// Stand-in for the Facebook SDK's LoginManager (shrunk name): login defaults, and turning FacebookActivity's
// result into the current access token and the app's callback.
package s3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public final class t_2 {
    public static final String h = "LoginManager";
    private static t_2 instance;

    public s3.m_2 a = s3.m_2.NATIVE_WITH_FALLBACK;
    public s3.d_2 b = s3.d_2.FRIENDS;
    public String d = "rerequest";
    public s3.w_2 e_2 = s3.w_2.FACEBOOK;

    public static synchronized t_2 a() {
        if (instance == null) instance = new t_2();
        return instance;
    }

    /** Logs the completed login attempt. */
    public static void b(Context ctx, n_2.e.a_2 code, Map<String, String> extras, Exception e, boolean tried,
                         n_2.d_2 request) {
        q_2 logger = b_2.a.a(ctx);
        Bundle bundle = q_2.a_2.a(request == null ? "" : request.e);
        bundle.putString("2_result", code.name().toLowerCase());
        if (e != null && e.getMessage() != null) bundle.putString("5_error_message", e.getMessage());
        JSONObject json = extras == null ? new JSONObject() : new JSONObject(extras);
        try {
            json.put("try_login_activity", tried ? "1" : "0");
        } catch (org.json.JSONException ignored) {
        }
        bundle.putString("6_extras", json.toString());
        logger.b.a(bundle, "fb_mobile_login_complete");
    }

    /** Reads FacebookActivity's result (data is null on a plain cancel) and tells callback, if any. */
    public boolean c(int resultCode, Intent data, t2.m_2<v_2> callback) {
        n_2.e result = data == null ? null : (n_2.e) data.getParcelableExtra("com.facebook.LoginFragment:Result");
        n_2.e.a_2 code = resultCode == Activity.RESULT_CANCELED ? n_2.e.a_2.CANCEL
                : result == null ? n_2.e.a_2.ERROR : result.code;
        t2.o_2 error = null;
        v_2 login = null;
        if (code == n_2.e.a_2.SUCCESS) {
            t2.a_2 token = new t2.a_2(result.token, result.userId, result.request.applicationId, result.request.b,
                    new Date(result.expires));
            t2.a_2.setCurrent(token);
            // Denied is always empty here; the SDK fills it with requested permissions the token
            // lacks.
            login = new v_2(token, token.permissions, Collections.<String>emptySet());
        } else if (code == n_2.e.a_2.ERROR) {
            error = new t2.o_2(result == null || result.errorMessage == null ? "Login failed" : result.errorMessage);
        }
        b(t2.v_2.a(), code, null, error, true, result == null ? null : result.request);
        if (callback != null) {
            if (login != null) callback.onSuccess(login);
            else if (error != null) callback.onError(error);
            else callback.onCancel();
        }
        return true;
    }

    public static final class a_2 {
        /** True for permissions that need publish authorization. */
        public static boolean a(String permission) {
            return permission != null && (permission.startsWith("publish") || permission.startsWith("manage")
                    || permission.equals("ads_management") || permission.equals("create_event")
                    || permission.equals("rsvp_event"));
        }
    }

    public static final class b_2 {
        public static final b_2 a = new b_2();
        private q_2 logger;

        /** The login logger of ctx's application, made on first use. */
        public synchronized q_2 a(Context ctx) {
            Context app = ctx.getApplicationContext();
            if (logger == null || logger.context != app) logger = new q_2(app);
            return logger;
        }
    }
}
