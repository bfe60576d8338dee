// Stand-in for the Facebook SDK's report clean-up task (readable name): kind 0 deletes reports older than 7 days.
package app.background;

import app.instrument.ReportDirectory;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class BackgroundTask implements Runnable {

    public final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        File dir = ReportDirectory.getDirectory();
        File[] files = dir == null ? null : dir.listFiles();
        if (kind != 0 || files == null) {
            return;
        }
        long cutoff = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7);
        for (File file : files) {
            if (file.lastModified() < cutoff) {
                file.delete();
            }
        }
    }
}
