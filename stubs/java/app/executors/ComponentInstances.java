// Stand-in for Firebase's UI-thread executor component (readable name): runs tasks on the main looper.
package app.executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ComponentInstances implements Executor {

    public static final ComponentInstances INSTANCE = new ComponentInstances();

    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
