// Stand-in for Play Core's ReviewException (shrunk name): the Play Store is missing or not the official one.
package s7;

public class a_2 extends RuntimeException {
    public a_2() {
        super("Play Store app is either not installed or not the official version");
    }

    public int getErrorCode() {
        // Fixed here; Play Core returns the code it was built with.
        return -1;
    }
}
