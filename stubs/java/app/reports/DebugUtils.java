// Stand-in for the Facebook SDK's debugger check (readable name).
package app.reports;

import android.os.Debug;

public final class DebugUtils {

    public static boolean isDebugging() {
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }
}
