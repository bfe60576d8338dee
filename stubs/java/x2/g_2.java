// Stand-in holder (shrunk name) of the Facebook SDK's shake listener of the view-indexing trigger.
package x2;

public final class g_2 {
    public interface a_2 {
        void e();
    }
}
