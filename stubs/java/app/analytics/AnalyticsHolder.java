// Stand-in for the Facebook SDK's automatic app-event logging switch (readable name): records that it was started.
package app.analytics;

public final class AnalyticsHolder {

    public static final AnalyticsHolder INSTANCE = new AnalyticsHolder();

    public static boolean started;

    public void start() {
        started = true;
    }
}
