// Stand-in for Play Core's review service client (shrunk name): it has a connection (y7.o_2) only when
// the Play Store (com.android.vending) is installed; see README.
package x7;

import android.content.Context;
import android.content.pm.PackageManager;

public final class f_2 {
    public static final y7.f_2 c = new y7.f_2("ReviewService");

    public final Context context;
    public final y7.o_2 a;
    public final String b;

    public f_2(Context context) {
        this.context = context;
        this.b = context.getPackageName();
        this.a = playStoreInstalled(context) ? new y7.o_2(c) : null;
    }

    private static boolean playStoreInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
