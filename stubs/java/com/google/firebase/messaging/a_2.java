// Stand-in for Firebase messaging's token store (shrunk name): one random token per process, in memory.
package com.google.firebase.messaging;

import android.util.Base64;

import java.security.SecureRandom;

public final class a_2 {
    private String token;

    public synchronized String get() {
        if (token == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        }
        return token;
    }
}
