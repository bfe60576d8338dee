/*
 * In mode 0 it builds an in-app review request for the Play Store review service and attaches a
 * CallbackHandler to the resulting task. On success that handler launches the review screen, and
 * on failure it shows an error toast. The request either fails immediately when no service
 * connection exists, or is registered on the connection and posted for later completion.
 */
package app.settings;

import android.content.Context;
import android.util.Log;

import androidx.preference.Preference;

import com.solrilix.yantra.SettingsActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

/**
 * Mode 0 asks for an in-app review; any other mode logs out through the hosting SettingsActivity.
 */
public final class ReviewOrAdsListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment activity;

    public ReviewOrAdsListener(SettingsActivity.SettingsFragment activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final int mode;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (mode) {
            case 0:
                Context context = activity.context;
                Context applicationContext = context.getApplicationContext();
                // Falls back to the fragment's context when getApplicationContext returns null.
                if (applicationContext == null) {
                    applicationContext = context;
                }
                h1.g_2 manager = new h1.g_2(new x7.f_2(applicationContext));
                // request the in-app review flow from the Play Store service
                x7.f_2 service = (x7.f_2) manager.a;
                y7.f_2 logger = x7.f_2.c;
                logger.a("requestInAppReview (%s)", service.b);
                Task task;
                // With no connection the task fails at once with s7.a_2; the error line is written
                // only when ERROR logging is enabled for the PlayCore tag.
                if (service.a == null) {
                    Object[] args = new Object[0];
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore",
                                y7.f_2.b(logger.a, "Play Store app is either not installed or not the official version",
                                args));
                    }
                    task = Tasks.forException(new s7.a_2());
                } else {
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    y7.o_2 connection = service.a;
                    y7.l_2 request = new y7.l_2(service, source, source);
                    // Inside one lock the source is added to the connection's pending set and
                    // given its completion listener, so both happen together.
                    synchronized (connection.f) {
                        connection.e.add(source);
                        source.getTask().addOnCompleteListener(new h2.i_2(10, connection, source));
                    }
                    synchronized (connection.f) {
                        // The counter is incremented on every request; a prior value above 0 only
                        // adds a debug note, and the request is still posted below.
                        if (connection.k.getAndIncrement() > 0) {
                            y7.f_2 connectionLogger = connection.b;
                            Object[] args = new Object[0];
                            if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                                Log.d("PlayCore", y7.f_2.b(connectionLogger.a, "Already connected to the service.", args));
                            }
                        }
                    }
                    // The request is posted through connection.a(), so this method returns before
                    // the service answers and the task completes later.
                    connection.a().post(new y7.i_2(connection, source, request));
                    task = source.getTask();
                }
                // The manager goes in as data so the handler can reach its b field when it
                // launches the review screen.
                task.addOnCompleteListener(new CallbackHandler(activity, manager));
                break;
            default:
                ((SettingsActivity) activity.context).logout(null);
        }
        return true;
    }
}
