// Stand-in for Google Sign-In's SignInHubActivity: no account chooser. It signs in with the device's first
// account of type com.google and answers at once; the ID token is an unsigned JWT. See README.
package p5;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class SignInHubActivity extends Activity {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        if (!ACTION_SIGN_IN.equals(request.getAction())) {
            // No sign-in implementation was asked for.
            answer(RESULT_CANCELED, null, new Status(17));
            return;
        }
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        if (accounts.length == 0) {
            // Sign-in canceled: there is no Google account on the device.
            answer(RESULT_CANCELED, null, new Status(12501));
            return;
        }
        String email = accounts[0].name;
        String id = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
        GoogleSignInAccount account;
        try {
            JSONObject claims = new JSONObject();
            claims.put("sub", id);
            claims.put("email", email);
            claims.put("aud", request.getStringExtra(EXTRA_SERVER_CLIENT_ID));
            claims.put("iat", System.currentTimeMillis() / 1000);
            account = new GoogleSignInAccount(id, email, base64Url("{\"alg\":\"none\"}") + "." + base64Url(claims.toString()) + ".");
        } catch (JSONException e) {
            answer(RESULT_CANCELED, null, new Status(8, e.getMessage()));
            return;
        }
        n_2.a(this).save(account);
        answer(RESULT_OK, account, Status.RESULT_SUCCESS);
    }

    private void answer(int resultCode, GoogleSignInAccount account, Status status) {
        Intent data = new Intent();
        if (account != null) {
            data.putExtra("googleSignInAccount", account);
        }
        data.putExtra("googleSignInStatus", status);
        setResult(resultCode, data);
        finish();
    }

    private static String base64Url(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
