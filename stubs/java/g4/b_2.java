// Stand-in for Firebase datatransport's SynchronizationGuard (shrunk name) and its critical section.
package g4;

public interface b_2 {

    interface a_2 {
        Object c();
    }
}
