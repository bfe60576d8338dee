// Stand-in for Firebase components' ComponentContainer (readable name).
package app.components;

public interface ComponentLookup {
    <T> T get(Class<T> type);
}
