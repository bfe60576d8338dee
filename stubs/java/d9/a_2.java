// Stand-in for Firebase components' Deferred (shrunk name) and its handler.
package d9;

public interface a_2 {

    interface a_3 {
        void b(b_2 provider);
    }
}
