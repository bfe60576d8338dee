/*
 * Sends a chunk-transferred notification for one chunk of a module slice over the binder held by
 * the ExtractorService connection. The chunk's identity travels in a Bundle under fixed keys. The
 * reply is routed to a ChunkCallback that holds taskSource, while the source given to the
 * constructor goes to ExtractorTask.
 */
package extractor;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import internal.ExtractorBinder;
import internal.ExtractorTask;

public final class NotifyChunkTransferredTask extends
    ExtractorTask {

  public final int sessionId;
  public final String moduleName;
  public final String sliceId;
  public final int chunkNumber;
  public final TaskCompletionSource taskSource;
  public final ExtractorService service;

  public NotifyChunkTransferredTask(ExtractorService service, TaskCompletionSource source,
      int sessionId, String moduleName, String sliceId, int chunkNumber,
      TaskCompletionSource taskSource) {
    super(source);
    this.sessionId = sessionId;
    this.moduleName = moduleName;
    this.sliceId = sliceId;
    this.chunkNumber = chunkNumber;
    this.taskSource = taskSource;
    this.service = service;
  }

  @Override
  public final void execute() {
    ExtractorService service = this.service;
    try {
      IInterface binder = service.connection.binder;
      Bundle bundle = new Bundle();
      bundle.putInt("session_id", sessionId);
      bundle.putString("module_name", moduleName);
      bundle.putString("slice_id", sliceId);
      bundle.putInt("chunk_number", chunkNumber);
      ((ExtractorBinder) binder).notifyChunkTransferred(
          service.packageName,
          bundle,
          ExtractorService.getCallback(),
          new ChunkCallback(service, taskSource));
    } catch (RemoteException e) {
      // A RemoteException is logged and not rethrown, so on that path this method completes
      // neither completion source.
      ExtractorService.logger.logException(e, "notifyChunkTransferred");
    }
  }
}
