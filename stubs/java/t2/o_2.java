// Stand-in for the Facebook SDK's FacebookException (shrunk name).
package t2;

public class o_2 extends RuntimeException {
    public o_2(String message) {
        super(message);
    }

    public o_2(String message, Throwable cause) {
        super(message, cause);
    }
}
