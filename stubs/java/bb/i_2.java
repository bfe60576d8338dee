// Stand-in for Kotlin's StringsKt.indexOf (shrunk name).
package bb;

public final class i_2 {
    /** Index of c in s from startIndex (mask bit 1: from 0); case-sensitive. -1 when absent. */
    public static int b0(CharSequence s, char c, int startIndex, int defaultMask) {
        if ((defaultMask & 2) != 0) startIndex = 0;
        return s.toString().indexOf(c, startIndex);
    }
}
