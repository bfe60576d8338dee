// Stand-in for Firebase datatransport's LogEventDropped (shrunk name): only its drop reasons are used.
package b4;

public final class c_2 {

    public enum a_2 { INVALID_PAYLOD }
}
