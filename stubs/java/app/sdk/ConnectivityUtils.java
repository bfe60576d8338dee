// Stand-in for the Facebook SDK's network check (readable name).
package app.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityUtils {

    /** Whether the SDK context has a connected network; false without a context. */
    public static boolean isNetworkAvailable() {
        try {
            NetworkInfo info = ((ConnectivityManager) t2.v_2.a().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
