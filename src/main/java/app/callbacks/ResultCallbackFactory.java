package app.callbacks;

import android.database.Cursor;
import android.util.Base64;
import android.util.Log;

import app.instrument.ReportDirectory;
import app.persistence.RoomQueries;
import app.reports.CrashReporting;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;

import y3.s_2;

/**
 * One class serves as several callbacks; kind picks the one an instance is built for.
 * <p><b>Kind 1:</b> sign-out completion, nothing left to do.
 * <p><b>Kind 4:</b> the crash-report feature; when enabled, uncaught exceptions are saved as reports.
 * <p><b>Kind 6:</b> reads transport contexts from a cursor.
 */
public final class ResultCallbackFactory implements OnCompleteListener, RoomQueries.Function,
        CrashReporting.ReportListener {

    /**
     * No method here reads kind, so each interface acts the same for every instance; the caller
     * decides which interface it hands the object to.
     */
    public final int kind;

    public ResultCallbackFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Nothing to do on completion, whether the task succeeded or failed.
     */
    @Override
    public void onComplete(Task task) {
    }

    /**
     * Each row (_id, backend_name, priority, extras) becomes one context; extras are stored as
     * Base64 text.
     */
    @Override
    public Object apply(Object o) {
        // Rows are read from the cursor's current position to its end. The cursor is left open for
        // the caller to close.
        Cursor cursor = (Cursor) o;
        ArrayList<s_2> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Column 3 may be null, which gives a null extras array, not an empty one. Column 0
            // (_id) is never read.
            String extras = cursor.getString(3);
            contexts.add(new s_2(cursor.getString(1), cursor.getInt(2),
                    extras == null ? null : Base64.decode(extras, Base64.DEFAULT)));
        }
        return contexts;
    }

    /**
     * The previous default handler still runs after the report is written.
     */
    @Override
    public void onCompleted(boolean enabled) {
        // When disabled, the existing handler stays in place untouched.
        if (!enabled)
            return;
        // Read before the new handler is installed. Reading it afterwards would return the new
        // handler, which would then call itself.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                // With no directory the report is skipped, but the chaining below still happens.
                File directory = ReportDirectory.getDirectory();
                if (directory != null) {
                    // One value both names the file and dates the report. The report keeps whole
                    // seconds, so now = 12345 gives a timestamp of 12.
                    long now = System.currentTimeMillis();
                    File file = new File(directory, ReportDirectory.CRASH_REPORT_PREFIX + now + ".json");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        JSONObject report = new JSONObject();
                        report.put("message", String.valueOf(error));
                        report.put("timestamp", now / 1000);
                        out.write(report.toString().getBytes(StandardCharsets.UTF_8));
                    } catch (Exception e) {
                        // A failed write is only logged, so the previous handler below still runs.
                        Log.w(ResultCallbackFactory.class.getName(), e);
                    }
                }
                // If no handler was installed before, nothing follows the report.
                if (previous != null)
                    previous.uncaughtException(thread, error);
            }
        });
    }
}
