// Stand-in for the Facebook SDK's CallbackManagerImpl (shrunk name): activity-result callbacks by request code.
package i3;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    public final Map<Integer, a_2> a = new HashMap<>();
    public static final b_2 b = new b_2();
    /** Callbacks for every manager, guarded by b. */
    public static final HashMap<Integer, a_2> c = new HashMap<>();

    public interface a_2 {
        boolean a(Intent data, int resultCode);
    }

    public static final class b_2 {
    }

    /** Request codes of the SDK's activities. */
    public enum c_2 {
        Login, Share;

        public int a() {
            return 0xface + ordinal();
        }
    }
}
