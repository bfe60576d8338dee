// Stand-in for Google Sign-In's GoogleSignInClient: the sign-in mode and sign-out / revoke against the
// stored account of the sign-in stand-in (p5.n_2); see README.
package app.signin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleAccountClient {
    public final Activity activity;
    public final GoogleSignInOptions options;

    public GoogleAccountClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Context getApplicationContext() {
        return activity.getApplicationContext();
    }

    public GoogleSignInOptions getApiOptions() {
        return options;
    }

    /** 4: the sign-in activity is present in this package; 1: no sign-in implementation. */
    public int b() {
        try {
            activity.getPackageManager().getActivityInfo(new ComponentName(activity, p5.SignInHubActivity.class), 0);
            return 4;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public Task<Void> signOut() {
        p5.n_2.a(activity).clear();
        return Tasks.forResult(null);
    }

    /**
     * Clears the account just as signOut does; Google Sign-In's revokeAccess also withdraws the
     * granted scopes.
     */
    public Task<Void> revokeAccess() {
        p5.n_2.a(activity).clear();
        return Tasks.forResult(null);
    }
}
