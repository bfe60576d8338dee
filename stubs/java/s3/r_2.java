// Stand-in for the Facebook SDK's login result callback (shrunk name): hands a result to LoginManager and the app.
package s3;

import android.content.Intent;

public final class r_2 implements i3.d_2.a_2 {
    public final t_2 manager;
    public final t2.m_2<v_2> callback;

    public r_2(t_2 manager, t2.m_2<v_2> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public boolean a(Intent data, int resultCode) {
        return manager.c(resultCode, data, callback);
    }
}
