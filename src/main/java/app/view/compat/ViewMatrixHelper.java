/*
 * Converts a matrix between a view's local and global coordinates through platform view methods.
 * Each direction has its own static flag, shared by all instances and subclasses, that turns false
 * on the first NoSuchMethodError; from then on that method returns without touching the matrix.
 */
package app.view.compat;

import android.graphics.Matrix;
import android.view.View;

public class ViewMatrixHelper extends ViewCompatBase {

    public static boolean sTmpGlobalDirectMatrixSupported = true;
    public static boolean sTmpLocalDirectMatrixSupported = true;

    public void transformToGlobal(View view, Matrix matrix) {
        if (sTmpGlobalDirectMatrixSupported) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                sTmpGlobalDirectMatrixSupported = false;
            }
        }
    }

    public void transformToLocal(View view, Matrix matrix) {
        if (sTmpLocalDirectMatrixSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                sTmpLocalDirectMatrixSupported = false;
            }
        }
    }
}
