package app.view.compat;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

/**
 * Static wrapper around the executor-taking bindService overload.
 */
public final class ServiceBinder {
    /**
     * Binds to the service described by <var>intent</var>, delivering the
     * connection callbacks on the given executor.
     *
     * @return true if the system has started to bind to the requested service.
     */
    public static boolean bindServiceCompat(final int flags,
            final Context context, final Intent intent,
            final ServiceConnection conn, final Executor executor) {
        // Callbacks arrive on the executor, not the main thread; the caller still owns conn and
        // must unbind with the same instance.
        return context.bindService(intent, flags, executor, conn);
    }
}
