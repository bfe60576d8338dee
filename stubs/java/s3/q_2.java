// Stand-in for the Facebook SDK's LoginLogger (shrunk name): login events are logged and appended, on its
// executor, to files/facebook_login_events.log.
package s3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class q_2 {
    public static ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "login-logger");
        t.setDaemon(true);
        return t;
    });

    public final Context context;
    public final b_2 b;
    /** Version of the installed Facebook app, null when none is installed. */
    public String c;

    public q_2(Context context) {
        this.context = context;
        this.b = new b_2(new File(context.getFilesDir(), "facebook_login_events.log"));
        try {
            c = context.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            c = null;
        }
    }

    public static final class a_2 {
        /** The common parameters of a login event. */
        public static Bundle a(String authLoggerId) {
            Bundle bundle = new Bundle();
            bundle.putLong("1_timestamp_ms", System.currentTimeMillis());
            bundle.putString("0_auth_logger_id", authLoggerId);
            return bundle;
        }
    }

    public static final class b_2 {
        public final File file;

        b_2(File file) {
            this.file = file;
        }

        public void a(Bundle params, String eventName) {
            final StringBuilder line = new StringBuilder(eventName);
            for (String key : params.keySet()) line.append(' ').append(key).append('=').append(params.get(key));
            // The SDK sends these as app events; this stub only logs them and writes them to a
            // local file.
            Log.i("LoginLogger", line.toString());
            d.execute(() -> {
                try (Writer out = new FileWriter(file, true)) {
                    out.write(line.append('\n').toString());
                } catch (IOException e) {
                    Log.w("LoginLogger", "event not written", e);
                }
            });
        }
    }
}
