// Stand-in for Play services' availability flags (shrunk name): whether an update of Play services failed.
package r5;

import java.util.concurrent.atomic.AtomicBoolean;

public final class i_2 {
    public static final AtomicBoolean a = new AtomicBoolean();

    private i_2() {
    }
}
