// Stand-in for the Facebook SDK's CrashShieldHandler (shrunk name): an object that threw once is flagged and
// skipped afterwards.
package n3;

import android.util.Log;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public final class a_2 {
    private static final Set<Object> crashed = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<>()));

    public static void a(Object o, Throwable t) {
        crashed.add(o);
        Log.w("CrashShield", "disabled after a failure: " + o, t);
    }

    public static boolean b(Object o) {
        return crashed.contains(o);
    }
}
