// Stand-in for Firebase datatransport's SQLite event store (shrunk name): the project's own queries on the
// app.persistence.RoomQueries database.
package f4;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.billing.CallbackForwarder;
import app.persistence.RoomQueries;
import app.settings.ActivityCallbacks;
import app.settings.ReportCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import y3.s_2;

public class p extends RoomQueries implements d_2 {

    public interface a_2 extends RoomQueries.Function {}

    public interface Clock {
        long a();
    }

    /** An event's metadata entry: namespace and name. */
    public static final class b_2 {
        public final String a, b;

        public b_2(String a, String b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof b_2 && Objects.equals(a, ((b_2) o).a) && Objects.equals(b, ((b_2) o).b);
        }

        @Override
        public int hashCode() {
            return Objects.hash(a, b);
        }
    }

    public final Clock b = System::currentTimeMillis;

    public p(Context context) {
        super(context);
    }

    /** Transport contexts that have events. */
    public Iterable<s_2> z() {
        return (Iterable<s_2>) new ReportCallback(0).apply(getDatabase());
    }

    /** Whether the context has events. */
    public boolean K(s_2 ctx) {
        return (Boolean) new CallbackForwarder(this, ctx).apply(getDatabase());
    }

    /** The ids of the context's events. */
    public Iterable<?> G(s_2 ctx) {
        Long id = getContextId(getDatabase(), ctx);
        ArrayList<Long> ids = new ArrayList<>();
        if (id != null) {
            tryWithCursor(getDatabase().rawQuery("SELECT _id FROM events WHERE context_id = ?", new String[]{id.toString()}),
                    c -> { while (((Cursor) c).moveToNext()) ids.add(((Cursor) c).getLong(0)); return null; });
        }
        return ids;
    }

    @Override
    public Object g() {
        Map<String, Long> counts = new LinkedHashMap<>();
        tryWithCursor(getDatabase().rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]),
                c -> { while (((Cursor) c).moveToNext()) counts.put(((Cursor) c).getString(0) + "/" + ((Cursor) c).getInt(1), ((Cursor) c).getLong(2)); return null; });
        return counts;
    }

    @Override
    public void c() {
        new ActivityCallbacks(this, 6).apply(getDatabase());
    }

    @Override
    public void e(long count, b4.c_2.a_2 reason, String logSource) {
        SQLiteStatement update = getDatabase().compileStatement("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?");
        update.bindAllArgsAsStrings(new String[]{String.valueOf(count), logSource, String.valueOf(reason.ordinal())});
        if (update.executeUpdateDelete() == 0) {
            getDatabase().execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?)", new Object[]{logSource, reason.ordinal(), count});
        }
    }
}
