/*
 * Opens one chunk file of a module slice as an input stream. It asks the ChunkService obtained
 * from the provider for the file's descriptor, then blocks until that task finishes. Each failure
 * path becomes a ChunkException carrying the session id, so callers handle a single exception
 * type.
 */
package extractor;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import internal.ServiceProvider;

import java.util.concurrent.ExecutionException;

public final class ChunkFileOpener {

  public final ServiceProvider serviceProvider;

  public ChunkFileOpener(ServiceProvider serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Blocks the calling thread in Tasks.await, which throws on the Android main thread, so call
   * this from a worker thread. The returned stream owns the descriptor and closes it when the
   * stream is closed.
   */
  public final ParcelFileDescriptor.AutoCloseInputStream openChunkFile(int sessionId,
      int chunkNumber, String moduleName, String sliceId) {
    ChunkService chunkService = (ChunkService) serviceProvider.get();

    Task
        getChunkFileTask = chunkService
        .getChunkFile(sessionId, chunkNumber, moduleName, sliceId);

    try {
      android.os.ParcelFileDescriptor chunkFd = (android.os.ParcelFileDescriptor) Tasks
          .await(getChunkFileTask);
      if (chunkFd == null || chunkFd.getFileDescriptor() == null) {
        throw new ChunkException(
            String.format(
                "Corrupted ParcelFileDescriptor, session %s packName %s sliceId %s, chunkNumber %s",
                sessionId, moduleName, sliceId, chunkNumber), sessionId);
      }
      return new ParcelFileDescriptor.AutoCloseInputStream(chunkFd);
    } catch (ExecutionException e) {
      throw new ChunkException(String.format(
          "Error opening chunk file, session %s packName %s sliceId %s, chunkNumber %s",
          sessionId, moduleName, sliceId, chunkNumber), e, sessionId);
    } catch (InterruptedException e) {
      throw new ChunkException("Extractor was interrupted while waiting for chunk file.", e,
          sessionId);
    }
  }
}
