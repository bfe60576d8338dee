// Stand-in for the Facebook SDK's ANR check (readable name): each check posts a marker that stamps when the main
// thread last ran it.
package app.monitor;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class PeriodicChecker {

    public static volatile long lastMainResponse;

    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public static final Runnable checkTask = () -> new Handler(Looper.getMainLooper()).post(() -> lastMainResponse = SystemClock.uptimeMillis());
}
