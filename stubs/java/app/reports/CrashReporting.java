// Stand-in for the Facebook SDK's feature-gate check queue (readable name): runs each check on the SDK executor.
package app.reports;

import app.sdk.BaseAppState;

public final class CrashReporting {

    /** Called back with whether the checked feature is enabled. */
    public interface ReportListener {
        void onCompleted(boolean enabled);
    }

    public static void register(ReportTask task) {
        BaseAppState.getExecutor().execute(task);
    }
}
