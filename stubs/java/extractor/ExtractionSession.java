// Stand-in for Play Asset Delivery's extraction session (readable name): holds what it is built from.
package extractor;

import internal.ServiceProvider;

public final class ExtractionSession {

    public final ChunkSession session;
    public final ServiceProvider chunkService;
    public final ChunkStore store;
    public final ServiceProvider notifierService;

    public ExtractionSession(ChunkSession session, ServiceProvider chunkService, ChunkStore store,
            ServiceProvider notifierService) {
        this.session = session;
        this.chunkService = chunkService;
        this.store = store;
        this.notifierService = notifierService;
    }
}
