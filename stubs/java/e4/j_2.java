// Stand-in for Firebase datatransport's Uploader (shrunk name): holds its event store and metrics store.
package e4;

import f4.d_2;
import f4.p;

public final class j_2 {

    public final p c;
    public final d_2 i;

    public j_2(p store, d_2 metrics) {
        this.c = store;
        this.i = metrics;
    }
}
