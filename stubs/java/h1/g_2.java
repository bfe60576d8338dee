// Stand-in for Play Core's ReviewManager (shrunk name): the review service client and the main-thread
// Handler that receives the review dialog's result; see README.
package h1;

import android.os.Handler;
import android.os.Looper;

public final class g_2 {
    public final x7.f_2 a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public g_2(x7.f_2 service) {
        this.a = service;
    }
}
