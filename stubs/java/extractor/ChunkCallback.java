// Stand-in for Play Asset Delivery's chunk-transfer reply (readable name): completes the waiting task.
package extractor;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ChunkCallback {

    public final ExtractorService service;
    public final TaskCompletionSource source;

    public ChunkCallback(ExtractorService service, TaskCompletionSource source) {
        this.service = service;
        this.source = source;
    }

    public void onChunkTransferred(Bundle result) {
        source.trySetResult(null);
    }

    public void onError(Bundle error) {
        source.trySetException(new ChunkException("Chunk transfer failed", error.getInt("session_id")));
    }
}
