// Stand-in for the Facebook SDK's AccessToken (shrunk name): the token issued at sign-in, and the current one.
package t2;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class a_2 {
    /** Latest representable date (a token that never expires). */
    public static final Date o = new Date(Long.MAX_VALUE);

    private static a_2 current;

    public final String token, userId, applicationId;
    public final Set<String> permissions;
    public final Date expires;

    public a_2(String token, String userId, String applicationId, Set<String> permissions, Date expires) {
        this.token = token;
        this.userId = userId;
        this.applicationId = applicationId;
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
        this.expires = expires;
    }

    public static synchronized void setCurrent(a_2 token) {
        // Memory only; the SDK also caches and broadcasts the token.
        current = token;
    }

    public static synchronized a_2 getCurrent() {
        return current;
    }

    public static final class b_2 {
        /** True when a current token exists and has not expired. */
        public static boolean c() {
            a_2 token = getCurrent();
            return token != null && token.expires.after(new Date());
        }
    }
}
