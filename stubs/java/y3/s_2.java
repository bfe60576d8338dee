// Stand-in for Firebase datatransport's TransportContext (shrunk name): a backend, a priority and extras.
package y3;

public final class s_2 {

    public final String backendName;
    public final int priority;
    public final byte[] extras;

    public s_2(String backendName, int priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
