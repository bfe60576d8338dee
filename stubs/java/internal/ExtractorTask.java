// Stand-in for Play Core's remote task base (readable name): a failure of execute() fails the task.
package internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ExtractorTask implements Runnable {

    public final TaskCompletionSource source;

    public ExtractorTask(TaskCompletionSource source) {
        this.source = source;
    }

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (RuntimeException e) {
            source.trySetException(e);
        }
    }
}
