// Stand-in for Play Core's review-flow result receiver (shrunk name): completes the flow's task when
// PlayCoreDialogWrapperActivity sends its result.
package x7;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public class d_2 extends ResultReceiver {
    private final TaskCompletionSource<?> source;

    public d_2(Handler handler, TaskCompletionSource<?> source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.trySetResult(null);
    }
}
