// Stand-in for the Facebook SDK's static entry point (FacebookSdk, shrunk name): application context, app id,
// background executor. The context comes from t2.FacebookInitProvider.
package t2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class v_2 {
    private static Context context;
    private static ExecutorService executor;

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static synchronized Context a() {
        if (context == null)
            throw new o_2("The SDK has not been initialized: t2.FacebookInitProvider must be set up first.");
        return context;
    }

    /** The application id from the manifest's com.facebook.sdk.ApplicationId meta-data, null when absent. */
    public static String b() {
        Context ctx = a();
        try {
            Bundle meta = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object id = meta == null ? null : meta.get("com.facebook.sdk.ApplicationId");
            // Used as is; the SDK strips a leading fb and rejects numeric ids.
            return id == null ? null : id.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static synchronized Executor c() {
        if (executor == null)
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "facebook-sdk");
                t.setDaemon(true);
                return t;
            });
        return executor;
    }
}
