// Stand-in for AppCompat's SuggestionsAdapter (shrunk name): search suggestions from the searchable's provider,
// one text row each.
package androidx.appcompat.widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import app.search.SuggestionsFilter;

public class a1_2 extends CursorAdapter implements SuggestionsFilter.Client {

    public final View n;
    public final SearchableInfo o;

    public a1_2(Context context, View searchView, SearchableInfo searchable) {
        super(context, null, 0);
        this.n = searchView;
        this.o = searchable;
    }

    /** Queries the searchable's suggestion provider; null when it names none. */
    public Cursor h(SearchableInfo searchable, String query) {
        String authority = searchable == null ? null : searchable.getSuggestAuthority();
        if (authority == null) {
            return null;
        }
        Uri.Builder uri = new Uri.Builder().scheme("content").authority(authority);
        if (searchable.getSuggestPath() != null) {
            uri.appendEncodedPath(searchable.getSuggestPath());
        }
        uri.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        if (selection == null) {
            uri.appendPath(query);
        }
        return mContext.getContentResolver().query(uri.build(), null, selection,
                selection == null ? null : new String[]{query}, null);
    }

    /** The text a suggestion puts in the query: its intent query, else its first text line. */
    public CharSequence d(Cursor cursor) {
        String query = text(cursor, SearchManager.SUGGEST_COLUMN_QUERY);
        // Always falls back to text 1; AppCompat does so only when the searchable rewrites queries
        // from text.
        return query != null ? query : text(cursor, SearchManager.SUGGEST_COLUMN_TEXT_1);
    }

    public void c(Cursor cursor) {
        changeCursor(cursor);
    }

    /** Filtering runs through SuggestionsFilter, as the library's own CursorAdapter hands it out. */
    @Override
    public Filter getFilter() {
        return new SuggestionsFilter(this);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // One text line, unlike AppCompat's two-line row with icons.
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(text(cursor, SearchManager.SUGGEST_COLUMN_TEXT_1));
    }

    private static String text(Cursor cursor, String column) {
        int index = cursor == null ? -1 : cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }
}
