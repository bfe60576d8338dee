// Stand-in for AndroidX transition's ViewUtilsBase (readable name): sets a view's bounds one side at a time.
package app.view.compat;

import android.view.View;

public class ViewCompatBase {

    public void layoutViewBounds(View view, int l, int t, int r, int b) {
        view.setLeft(l);
        view.setTop(t);
        view.setRight(r);
        view.setBottom(b);
    }
}
