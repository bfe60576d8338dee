// Stand-in for Play Core's provider over a lazily made service (readable name).
package internal;

import extractor.ChunkCache;

public final class ServiceProvider implements Provider {

    public final ChunkCache cache;

    public ServiceProvider(ChunkCache cache) {
        this.cache = cache;
    }

    @Override
    public Object get() {
        return cache.get();
    }
}
