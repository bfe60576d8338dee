// Stand-in for the Facebook SDK's stored error report (readable name): one JSON report file.
package app.errordata;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public final class ErrorReportInfo {

    public final File file;
    public String message;
    public Long timestamp;

    /** Reads message and timestamp; either stays null when the file does not hold it. */
    public ErrorReportInfo(File file) {
        this.file = file;
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            message = json.optString("message", null);
            timestamp = json.has("timestamp") ? json.getLong("timestamp") : null;
        } catch (Exception e) {
            // An unreadable report keeps both values null and is skipped by its reader.
        }
    }

    public void clear() {
        file.delete();
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("message", message).put("timestamp", timestamp);
        } catch (Exception e) {
            // put only fails on non-finite numbers, which a Long is not.
        }
        return json.toString();
    }
}
