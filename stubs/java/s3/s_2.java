// Stand-in for the Facebook SDK's static login result callback (shrunk name): LoginManager without an app callback.
package s3;

import android.content.Intent;

public final class s_2 implements i3.d_2.a_2 {
    public final t_2 manager;

    public s_2(t_2 manager) {
        this.manager = manager;
    }

    @Override
    public boolean a(Intent data, int resultCode) {
        return manager.c(resultCode, data, null);
    }
}
