// Stand-in for Firebase components' Provider (shrunk name).
package d9;

public interface b_2 {
    Object get();
}
