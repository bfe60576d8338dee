// Stand-in for Google Sign-In's GoogleSignInOptions (shrunk member names): the options the app builds
// for the sign-in stand-in (p5.SignInHubActivity); see README.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GoogleSignInOptions {
    public static final Scope p = new Scope("openid");
    public static final Scope q = new Scope("profile");
    public static final Scope r = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope s = new Scope("https://www.googleapis.com/auth/games");

    // The default sign-in: the profile scope and nothing else.
    public static final GoogleSignInOptions o = new GoogleSignInOptions(3, new ArrayList<Scope>(Collections.singletonList(q)),
            null, false, false, false, null, null, new HashMap<Integer, Object>(), null);

    public final ArrayList<Scope> b;
    public final Account c;
    public final boolean e;
    public final boolean i;
    public final String j;
    public final String k;
    public final ArrayList<Object> l;
    public final String m;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, Object> extensions, String logSessionId) {
        this.b = scopes;
        this.c = account;
        this.e = serverAuthCodeRequested;
        this.i = forceCodeForRefreshToken;
        this.j = serverClientId;
        this.k = hostedDomain;
        this.l = new ArrayList<>(extensions.values());
        this.m = logSessionId;
    }

    /** Extensions keyed by their position in the list. */
    public static HashMap<Integer, Object> p(List<?> extensions) {
        HashMap<Integer, Object> map = new HashMap<>();
        if (extensions != null) {
            for (int index = 0; index < extensions.size(); index++) {
                map.put(index, extensions.get(index));
            }
        }
        return map;
    }
}
