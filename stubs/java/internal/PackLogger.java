// Stand-in for Play Core's logger (the project does not name the class): formats and writes to the Android log.
package internal;

import android.util.Log;

public final class PackLogger {

    public final String tag;

    public PackLogger(String tag) {
        this.tag = tag;
    }

    public void logError(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }

    public void logException(Throwable t, String format, Object... args) {
        Log.e(tag, String.format(format, args), t);
    }
}
