/*
 * Filter for a search suggestions adapter. performFiltering fetches a cursor through the adapter
 * off the UI thread, and publishResults, on the UI thread, hands a new cursor back to the adapter.
 * Results carry the cursor itself plus its row count, with a count of zero and no values whenever
 * no query ran or it failed.
 */
package app.search;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.a1_2;
import androidx.cursoradapter.widget.CursorAdapter;

/**
 * Filter that runs suggestion queries through a Client, which must be an a1_2 adapter that also
 * extends CursorAdapter, because every method casts it to those types.
 */
public final class SuggestionsFilter extends Filter {

    public final Client client;

    public SuggestionsFilter(Client client) {
        this.client = client;
    }

    @Override // android.widget.Filter
    public final CharSequence convertResultToString(Object result) {
        // Casts the result to Cursor and lets the adapter produce its text.
        return ((a1_2) this.client).d((Cursor) result);
    }

    @Override // android.widget.Filter
    public final FilterResults performFiltering(CharSequence charSequence) {
        String query;
        Cursor cursor;
        a1_2 adapter = (a1_2) this.client;
        // A null constraint is queried as an empty string.
        if (charSequence == null) {
            query = "";
        } else {
            query = charSequence.toString();
        }
        View view = adapter.n;
        // No query runs unless the adapter's view and its window are both visible.
        if (view.getVisibility() == View.VISIBLE && view.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = adapter.h(adapter.o, query);
                if (cursor != null) {
                    // Calling getCount inside the try makes a failure while counting rows land in
                    // the catch below instead of surfacing later.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        } else {
            cursor = null;
        }
        FilterResults filterResults = new FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        Client client = this.client;
        Cursor cursor = ((CursorAdapter) client).getCursor();
        Object value = filterResults.values;
        // Null results, or the cursor already in use, leave the adapter unchanged.
        if (value != null && value != cursor) {
            ((a1_2) client).c((Cursor) value);
        }
    }

    /** Adapter side that runs the queries and converts the results of this filter. */
    public interface Client {}
}
