// Stand-in for the Facebook SDK's InstrumentUtility (readable name): the report folder; this app has no report
// endpoint, so nothing is uploaded.
package app.instrument;

import app.errorreports.ReportSendCallback;

import java.io.File;

import org.json.JSONArray;

public final class ReportDirectory {

    public static final String CRASH_REPORT_PREFIX = "crash_log_";
    public static final String ERROR_REPORT_PREFIX = "error_log_";

    /** The instrument folder in the app's cache, or null when there is no SDK context or it can't be made. */
    public static File getDirectory() {
        try {
            File dir = new File(t2.v_2.a().getCacheDir(), "instrument");
            return dir.isDirectory() || dir.mkdirs() ? dir : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** No endpoint is configured for reports, so the upload is reported as not sent. */
    public static void upload(String key, JSONArray data, ReportSendCallback callback) {
        callback.onResult(false);
    }
}
