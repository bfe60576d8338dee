// Stand-in for Play Asset Delivery's extractor service interface (readable name).
package internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import extractor.ChunkCallback;

public interface ExtractorBinder extends IInterface {
    void notifyChunkTransferred(String packageName, Bundle chunk, Bundle options, ChunkCallback callback) throws RemoteException;
}
