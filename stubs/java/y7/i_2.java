// Stand-in for a Play Core connection task (shrunk name): runs a request unless its task already ended.
package y7;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class i_2 implements Runnable {
    public final o_2 connection;
    public final TaskCompletionSource<?> source;
    public final l_2 request;

    public i_2(o_2 connection, TaskCompletionSource<?> source, l_2 request) {
        this.connection = connection;
        this.source = source;
        this.request = request;
    }

    @Override
    public void run() {
        if (!source.getTask().isComplete()) {
            request.run();
        }
    }
}
