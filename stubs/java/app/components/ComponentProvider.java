// Stand-in for Firebase components' Provider (readable name).
package app.components;

public interface ComponentProvider<T> {
    T get();
}
