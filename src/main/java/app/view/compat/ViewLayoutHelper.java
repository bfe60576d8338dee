/*
 * Sets all four view bounds in one platform call, and after the first NoSuchMethodError skips the
 * call for the rest of the process, leaving bounds unchanged.
 */
package app.view.compat;

import android.view.View;

public class ViewLayoutHelper extends ViewMatrixHelper {

    public static boolean sTmpLeftTopRightBottomSupported = true;

    @Override
    public void layoutViewBounds(View view, int l, int t, int r, int b) {
        if (sTmpLeftTopRightBottomSupported) {
            try {
                view.setLeftTopRightBottom(l, t, r, b);
            } catch (NoSuchMethodError e) {
                sTmpLeftTopRightBottomSupported = false;
            }
        }
    }
}
