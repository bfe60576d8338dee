// Stand-in for the Facebook SDK's on-device ML file utils (shrunk name).
package d3;

import java.io.File;

public final class e {
    /** The app's facebook_ml folder, created when missing. */
    public static File a() {
        File dir = new File(t2.v_2.a().getFilesDir(), "facebook_ml");
        dir.mkdirs();
        return dir;
    }
}
