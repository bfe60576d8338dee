// Stand-in for the Facebook SDK's FileDownloadTask (shrunk name): downloads a URL into a file, then calls back.
package c3;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class h_2 extends AsyncTask<String, Void, Boolean> {
    public final String url;
    public final File dest;
    public final a_2 callback;

    public h_2(String url, File dest, a_2 callback) {
        this.url = url;
        this.dest = dest;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(String... args) {
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (done) callback.a(dest);
    }

    public interface a_2 {
        void a(File file);
    }
}
