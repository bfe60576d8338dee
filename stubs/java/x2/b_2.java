// Stand-in for the Facebook SDK's CodelessManager (shrunk name). No job reaches it.
package x2;

public final class b_2 {
    public static final b_2 a = new b_2();
    /** A codeless session check has been started. */
    public static boolean h;
}
