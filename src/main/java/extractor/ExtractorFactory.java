/*
 * Builds an ExtractionSession from nine injected providers and resolves them again on each get
 * call. The chunk cache and fallback cache providers are not resolved directly. Each is handed to
 * ReportDirectory.lazy and the result is wrapped in a ServiceProvider, so the session receives a
 * provider rather than a ready service. The session object and chunk store are cast to their types
 * only at construction, so a provider returning the wrong type fails there with
 * ClassCastException.
 */
package extractor;

import common.ReportDirectory;
import internal.ExtractionConfig;
import internal.Factory;
import internal.Provider;
import internal.ServiceProvider;

public final class ExtractorFactory implements Factory {

    public final Provider sessionProvider;
    public final Provider cacheProvider;
    public final Provider chunkStoreProvider;
    public final Provider configProvider;
    public final Provider metadataProvider;
    public final Provider stateProvider;
    public final Provider requestProvider;
    public final Provider fallbackCacheProvider;
    public final Provider resultProvider;

    public ExtractorFactory(Factory chunkSessionP, InstanceProvider chunkCacheP, InstanceProvider chunkStoreP,
                            Factory configP, Factory metadataP, Factory chunkStateP,
                            Factory requestP, Factory fallbackCacheP, Factory resultP) {
        this.sessionProvider = chunkSessionP;
        this.cacheProvider = chunkCacheP;
        this.chunkStoreProvider = chunkStoreP;
        this.configProvider = configP;
        this.metadataProvider = metadataP;
        this.stateProvider = chunkStateP;
        this.requestProvider = requestP;
        this.fallbackCacheProvider = fallbackCacheP;
        this.resultProvider = resultP;
    }

    @Override
    public final Object get() {

      Object chunkSession = sessionProvider.get();
      ChunkCache chunkService = ReportDirectory.lazy(cacheProvider);
      ServiceProvider chunkServiceProvider = new ServiceProvider(
        chunkService);

      Object chunkStore = chunkStoreProvider.get();

      ExtractionConfig config = (ExtractionConfig) configProvider.get();

      Object expectedChunkMetadata = metadataProvider.get();

      Object resumableExtractionState = stateProvider.get();

      Object chunkRequest = requestProvider.get();

      ChunkCache notifierService = ReportDirectory.lazy(fallbackCacheProvider);
      ServiceProvider notifierServiceProvider = new ServiceProvider(
        notifierService);

      Object chunkResult = resultProvider.get();

      // The remaining provided values are only type-checked, not passed on
      ChunkMetadata metadata = (ChunkMetadata) expectedChunkMetadata;
      ExtractionState state = (ExtractionState) resumableExtractionState;
      ChunkRequest request = (ChunkRequest) chunkRequest;
      ChunkResult result = (ChunkResult) chunkResult;

      return new ExtractionSession(
          (ChunkSession) chunkSession,
          chunkServiceProvider,
          (ChunkStore) chunkStore,
          notifierServiceProvider);
    }
}
