package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.a1_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.parcel.ParcelStream;
import extractor.ZipEntry;
import extractor.ZipEntryBase;
import savedlist.SnackbarActionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Library pieces used directly through their public methods. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /**
     * Every field counts, header bytes by content. Each entry in the loop differs from entry in
     * exactly one field.
     */
    @Test
    public void zipEntryEqualsByValue() {
        // One array is shared by the first entry and most cases in the loop, so only the last case
        // differs in header content.
        byte[] h = {1, 2};
        ZipEntry entry = new ZipEntry("a.bin", 10, 8, false, true, h);
        ZipEntry same = new ZipEntry("a.bin", 10, 8, false, true, new byte[]{1, 2});
        assertEquals(entry, same);
        assertEquals(entry.hashCode(), same.hashCode());
        // Equality must also hold against another ZipEntryBase implementation, not only another
        // ZipEntry.
        assertEquals(entry, asBase(same));
        // A null name and a null header must not throw, and such entries still compare equal.
        assertEquals(new ZipEntry(null, 0, 0, true, false, null), new ZipEntry(null, 0, 0, true, false, null));
        for (ZipEntryBase other : new ZipEntryBase[]{
                new ZipEntry("b.bin", 10, 8, false, true, h),
                new ZipEntry("a.bin", 11, 8, false, true, h),
                new ZipEntry("a.bin", 10, 0, false, true, h),
                new ZipEntry("a.bin", 10, 8, true, true, h),
                new ZipEntry("a.bin", 10, 8, false, false, h),
                asBase(new ZipEntry("a.bin", 10, 8, false, true, new byte[]{1, 3}))}) {
            assertNotEquals(entry, other);
        }
    }

    @Test
    public void parcelStreamReadsBackTaggedBlocks() {
        Parcel parcel = Parcel.obtain();
        ParcelStream out = new ParcelStream(parcel);
        // Tag 6 is left out on purpose: seekTag(6) must return false without losing the place
        // where tag 7 starts.
        out.beginBlock(1);
        out.writeInt(42);
        out.beginBlock(2);
        out.writeBoolean(true);
        out.beginBlock(3);
        out.writeString("moon");
        out.beginBlock(4);
        out.writeByteArray(new byte[]{7, 8, 9});
        out.beginBlock(5);
        // A null array must read back as null, not as an empty array.
        out.writeByteArray(null);
        out.beginBlock(7);
        out.writeCharSequence("star");
        out.closeBlock();

        // Reading uses a fresh stream over the same parcel, rewound to its start.
        parcel.setDataPosition(0);
        ParcelStream in = new ParcelStream(parcel);
        assertTrue(in.seekTag(1));
        assertEquals(42, in.readInt());
        assertTrue(in.seekTag(2));
        assertTrue(in.readBoolean());
        assertTrue(in.seekTag(3));
        assertEquals("moon", in.readString());
        assertTrue(in.seekTag(4));
        assertArrayEquals(new byte[]{7, 8, 9}, in.readByteArray());
        assertTrue(in.seekTag(5));
        assertNull(in.readByteArray());
        assertFalse(in.seekTag(6));
        assertTrue(in.seekTag(7));
        assertEquals("star", in.readCharSequence().toString());
        // Past the last block, seekTag reports false.
        assertFalse(in.seekTag(8));
    }

    @Test
    public void suggestionsFilterQueriesOnlyWhileTheViewIsShown() {
        Suggestions provider = Robolectric.setupContentProvider(Suggestions.class, "test.suggest");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View searchView = new View(activity);
        activity.setContentView(searchView);
        // Robolectric's window lacks the app-visible flag a resumed activity's window has.
        searchView.getViewRootImpl().dispatchAppVisibility(true);
        // Flushes the visibility change before the adapter is built and checks it.
        shadowOf(Looper.getMainLooper()).idle();
        a1_2 adapter = new a1_2(activity, searchView, searchable("test.suggest"));

        // The provider echoes the query text, so the one row shows which query ran.
        filter(adapter, "moon");
        Cursor first = adapter.getCursor();
        assertEquals(1, provider.queries);
        assertEquals("moon", adapter.getFilter().convertResultToString(adapter.getItem(0)));

        // While the view is gone, filtering must neither query the provider nor replace the
        // cursor.
        searchView.setVisibility(View.GONE);
        filter(adapter, "sun");
        assertEquals(1, provider.queries);
        assertSame(first, adapter.getCursor());

        searchView.setVisibility(View.VISIBLE);
        filter(adapter, "sun");
        assertEquals("sun", adapter.getFilter().convertResultToString(adapter.getItem(0)));
        // Taking a new result closes the previous cursor.
        assertTrue(first.isClosed());
    }

    @Test
    public void snackbarListenerShowsItsTextInTheCoordinator() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        Button button = new Button(activity);
        // The button needs a CoordinatorLayout parent inside a window, so the snackbar has
        // somewhere to show.
        coordinator.addView(button);
        activity.setContentView(coordinator);
        button.setOnClickListener(new SnackbarActionListener());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = coordinator.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Replace with your own action", text.getText().toString());

        // A button with no such parent makes the click throw.
        assertThrows(IllegalArgumentException.class, () -> new SnackbarActionListener().onClick(new Button(activity)));
    }

    /** Filters as a text view does: query on the filter thread, result on the main looper. */
    private static void filter(a1_2 adapter, String text) {
        // A one-element array, so the lambda can set the flag.
        boolean[] done = new boolean[1];
        adapter.getFilter().filter(text, count -> done[0] = true);
        // Gives up after 10 s instead of hanging. The caller's assertions then report the failure.
        for (long end = System.currentTimeMillis() + 10000; !done[0] && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            // Yielding between idles lets the filter thread finish its query.
            Thread.yield();
        }
    }

    private static ZipEntryBase asBase(ZipEntry e) {
        return new ZipEntryBase() {
            @Override public String getName() { return e.name; }
            @Override public long getSize() { return e.size; }
            @Override public int getCompressionMethod() { return e.compressionMethod; }
            @Override public boolean isPartial() { return e.isPartial; }
            @Override public boolean isEndOfArchive() { return e.isEndOfArchive; }
            // Returns a copy, so a match against it needs equality by content, not the same array.
            @Override public byte[] getHeaderBytes() { return e.headerBytes.clone(); }
        };
    }

    /** A searchable naming a suggestion authority, parcelled as the system hands it over. */
    private static SearchableInfo searchable(String authority) {
        // These writes follow, in count and order, what the SearchableInfo parcel constructor
        // reads. Only the authority is non-null, and any shift misreads the rest.
        Parcel p = Parcel.obtain();
        p.writeInt(0);
        p.writeString(null);
        for (int i = 0; i < 10; i++) p.writeInt(0);
        for (String text : new String[]{authority, null, null, null, null}) p.writeString(text);
        p.writeInt(0);
        p.writeInt(0);
        p.writeString(null);
        for (int i = 0; i < 5; i++) p.writeInt(0);
        // Rewound so the creator reads from the first value.
        p.setDataPosition(0);
        return SearchableInfo.CREATOR.createFromParcel(p);
    }

    /** A suggestion provider answering each query with one row: the query text. */
    public static class Suggestions extends ContentProvider {
        int queries;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] c, String s, String[] a, String o) {
            // Counted, so a test can tell whether filtering reached the provider.
            queries++;
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", SearchManager.SUGGEST_COLUMN_TEXT_1});
            // The last path segment is the query text, so each row echoes its query.
            rows.addRow(new Object[]{1, uri.getLastPathSegment()});
            return rows;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
