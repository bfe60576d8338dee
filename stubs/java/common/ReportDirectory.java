// Stand-in for Play Core's Dagger DoubleCheck helper (readable name): wraps a provider to make its value once.
package common;

import extractor.ChunkCache;

import internal.Provider;

public final class ReportDirectory {

    public static ChunkCache lazy(Provider provider) {
        return provider instanceof ChunkCache ? (ChunkCache) provider : new ChunkCache(provider);
    }
}
