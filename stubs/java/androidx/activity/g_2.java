// Stand-in for a merged Runnable of the Facebook SDK (shrunk name); kind 10 is the codeless session check,
// which this stand-in has no server for: it logs and clears the started flag. No job reaches it.
package androidx.activity;

import android.util.Log;

public final class g_2 implements Runnable {
    public final Object arg;
    public final int kind;

    public g_2(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 10) throw new IllegalStateException("unknown kind " + kind);
        Log.i("CodelessManager", "no codeless session for app " + arg);
        x2.b_2.h = false;
    }
}
