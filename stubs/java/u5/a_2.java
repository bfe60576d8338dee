// Stand-in for Play services' tagged logger (shrunk name): debug lines under its tag.
package u5;

import android.util.Log;

public final class a_2 {
    public final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }

    public void a(String format, Object... args) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, args));
        }
    }
}
