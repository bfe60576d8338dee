// Stand-in for Play Core's ReviewInfo (shrunk name): the PendingIntent the review dialog confirms, and
// whether the flow is a no-op.
package x7;

import android.app.PendingIntent;

public final class a_2 {
    private final PendingIntent pendingIntent;
    private final boolean noOp;

    public a_2(PendingIntent pendingIntent, boolean noOp) {
        this.pendingIntent = pendingIntent;
        this.noOp = noOp;
    }

    public PendingIntent d() {
        return pendingIntent;
    }

    public boolean e() {
        return noOp;
    }
}
