// Stand-in for a Play Core lambda (shrunk name): kind 10 drops a finished request from its connection
// (y7.o_2) and lowers the connection's request count.
package h2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class i_2 implements OnCompleteListener<Object> {
    public final int kind;
    public final Object target;
    public final Object arg;

    public i_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (kind != 10) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        y7.o_2 connection = (y7.o_2) target;
        synchronized (connection.f) {
            connection.e.remove(arg);
            connection.k.decrementAndGet();
        }
    }
}
