// Stand-in for the Facebook SDK's UserSettingsManager (shrunk name): the codeless-setup setting, read once
// from the manifest meta-data (default false). No job reaches it.
package t2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class p0_2 {
    public static final p0_2 a = new p0_2();
    public static final a_2 h = new a_2("com.facebook.sdk.CodelessDebugLogEnabled");

    public synchronized void d() {
        if (h.value != null) return;
        Context ctx = v_2.a();
        try {
            Bundle meta = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
            h.value = meta != null && meta.getBoolean(h.key, false);
        } catch (PackageManager.NameNotFoundException e) {
            h.value = false;
        }
    }

    public static final class a_2 {
        public final String key;
        Boolean value;

        a_2(String key) {
            this.key = key;
        }

        public boolean a() {
            return value != null && value;
        }
    }
}
