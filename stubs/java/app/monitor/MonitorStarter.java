// Stand-in for the Facebook SDK's ANR-report switch (readable name): records that reporting was enabled.
package app.monitor;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MonitorStarter {

    public static final AtomicBoolean started = new AtomicBoolean();

    public static volatile boolean enabled;

    public static void enable() {
        enabled = true;
    }
}
