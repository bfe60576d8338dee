// Stand-in for the Facebook SDK's init ContentProvider: hands the SDK stand-in (t2.v_2) its Context at start.
package t2;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public final class FacebookInitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // Only stores the context; the SDK provider initializes the whole SDK.
        v_2.init(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
