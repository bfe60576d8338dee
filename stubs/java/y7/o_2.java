// Stand-in for Play Core's review service connection (shrunk name): the pending requests and a background
// handler thread the requests run on; the requests are answered in-process (y7.l_2). See README.
package y7;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class o_2 {
    public final Object f = new Object();
    public final List<TaskCompletionSource<?>> e = new ArrayList<>();
    public final AtomicInteger k = new AtomicInteger();
    public final f_2 b;
    private Handler handler;

    public o_2(f_2 logger) {
        this.b = logger;
    }

    public synchronized Handler a() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("PlayCore-review");
            thread.setDaemon(true);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
