// Stand-in for Firebase datatransport's WorkInitializer (shrunk name): an event store and an upload scheduler.
package e4;

import f4.p;

import y3.s_2;

public final class l_2 {

    /** Schedules an upload attempt for a transport context. */
    public interface Scheduler {
        void a(s_2 ctx, int attempt);
    }

    public final p b;
    public final Scheduler c;

    public l_2(p store, Scheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }
}
