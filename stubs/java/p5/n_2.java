// Stand-in for Google Sign-In's stored-account holder (shrunk name): the last signed-in account, kept in
// the app's SharedPreferences "signin_standin"; see README.
package p5;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class n_2 {
    private static n_2 instance;

    public final Context context;
    public final SharedPreferences prefs;
    public GoogleSignInAccount b;

    private n_2(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("signin_standin", Context.MODE_PRIVATE);
        String idToken = prefs.getString("idToken", null);
        if (idToken != null) {
            this.b = new GoogleSignInAccount(prefs.getString("id", null), prefs.getString("email", null), idToken);
        }
    }

    public static synchronized n_2 a(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new n_2(application);
        }
        return instance;
    }

    public synchronized void save(GoogleSignInAccount account) {
        prefs.edit().putString("id", account.id).putString("email", account.email).putString("idToken", account.c).apply();
        this.b = account;
    }

    public synchronized void clear() {
        prefs.edit().clear().apply();
        this.b = null;
    }
}
