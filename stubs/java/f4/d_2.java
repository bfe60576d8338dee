// Stand-in for Firebase datatransport's client-health metrics store (shrunk name).
package f4;

public interface d_2 {

    /** Loads the dropped-event counts. */
    Object g();

    /** Clears the dropped-event counts and stamps the upload time. */
    void c();

    /** Adds count dropped events of the log source for the reason. */
    void e(long count, b4.c_2.a_2 reason, String logSource);
}
