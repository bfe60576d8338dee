// Stand-in for Play Core's internal Dagger Provider (readable name).
package internal;

public interface Provider {
    Object get();
}
