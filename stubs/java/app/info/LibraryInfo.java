// Stand-in for Firebase's library-version component (readable name): only its extractor interface is used.
package app.info;

import android.content.Context;

public final class LibraryInfo {

    /** Reads one version value from the app's context. */
    public interface Extractor {
        String extract(Context context);
    }
}
