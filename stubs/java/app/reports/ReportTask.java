// Stand-in for the Facebook SDK's feature check (readable name): tells the listener whether its feature is on.
package app.reports;

public final class ReportTask implements Runnable {

    public final CrashReporting.ReportListener listener;
    public final ReportRegistry.Feature feature;

    public ReportTask(CrashReporting.ReportListener listener, ReportRegistry.Feature feature) {
        this.listener = listener;
        this.feature = feature;
    }

    @Override
    public void run() {
        listener.onCompleted(ReportRegistry.isEnabled(feature));
    }
}
