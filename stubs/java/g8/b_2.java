// Stand-in for the Facebook SDK's PKCE helpers (shrunk name): the code verifier check and the S256 code
// challenge.
package g8;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class b_2 {
    /** A valid PKCE code verifier: 43 to 128 characters of [A-Za-z0-9-._~]. */
    public static boolean y(String verifier) {
        return verifier != null && verifier.length() >= 43 && verifier.length() <= 128
                && verifier.matches("[A-Za-z0-9\\-._~]+");
    }

    /** S256 challenge: base64url, unpadded, of SHA-256 of the verifier's ASCII bytes. */
    public static String q(String verifier) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(hash, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new t2.o_2("Failed to generate code challenge", e);
        }
    }
}
