// Stand-in for Google Sign-In's sign-in intent helper (shrunk name): the Intent that starts the sign-in
// stand-in p5.SignInHubActivity; see README.
package p5;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class m_2 {
    public static final u5.a_2 a = new u5.a_2("GoogleSignInCommon");

    private m_2() {
    }

    public static Intent a(Context context, GoogleSignInOptions options) {
        Intent intent = new Intent(context, SignInHubActivity.class);
        intent.setAction(SignInHubActivity.ACTION_SIGN_IN);
        intent.putExtra(SignInHubActivity.EXTRA_SERVER_CLIENT_ID, options.j);
        return intent;
    }
}
