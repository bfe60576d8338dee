// Stand-in for the Facebook SDK's FacebookSdk state (readable name): its executor is the shrunk t2.v_2's.
package app.sdk;

import java.util.concurrent.Executor;

public final class BaseAppState {

    public static boolean instrumentationEnabled;

    public static Executor getExecutor() {
        return t2.v_2.c();
    }
}
