// Stand-in for the Facebook SDK's LoginResult (shrunk name).
package s3;

import java.util.Set;

public final class v_2 {
    public final t2.a_2 accessToken;
    public final Set<String> granted, denied;

    public v_2(t2.a_2 accessToken, Set<String> granted, Set<String> denied) {
        this.accessToken = accessToken;
        this.granted = granted;
        this.denied = denied;
    }
}
