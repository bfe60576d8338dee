// Stand-in for Play Asset Delivery's chunk file source (readable name).
package extractor;

import com.google.android.gms.tasks.Task;

public interface ChunkService {
    Task getChunkFile(int sessionId, int chunkNumber, String moduleName, String sliceId);
}
