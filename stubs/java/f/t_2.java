// Stand-in for a Firebase messaging lambda (shrunk name): kind 10 fetches the token on the messaging
// executor and completes the given TaskCompletionSource with it.
package f;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public final class t_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public t_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind != 10) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        TaskCompletionSource<String> source = (TaskCompletionSource<String>) arg;
        try {
            source.setResult(((FirebaseMessaging) target).blockingGetToken());
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
