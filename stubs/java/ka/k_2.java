// Stand-in for Kotlin's toCollection (shrunk name).
package ka;

import java.util.Collection;

public final class k_2 {
    public static <T, C extends Collection<? super T>> C Y(Iterable<? extends T> src, C dest) {
        for (T item : src) dest.add(item);
        return dest;
    }
}
