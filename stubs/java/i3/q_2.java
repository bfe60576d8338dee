// Stand-in for the Facebook SDK's FetchedAppSettings (shrunk name). No job reaches it.
package i3;

public final class q_2 {
    /** Codeless events enabled. */
    public final boolean h;

    public q_2(boolean h) {
        this.h = h;
    }
}
