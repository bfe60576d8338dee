// Stand-in for Play Core's Dagger DoubleCheck (readable name): asks its provider once and keeps the value.
package extractor;

import internal.Provider;

public final class ChunkCache implements Provider {

    public Provider provider;
    public volatile Object value;

    public ChunkCache(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        if (provider != null) {
            synchronized (this) {
                if (provider != null) {
                    value = provider.get();
                    provider = null;
                }
            }
        }
        return value;
    }
}
