// Stand-in for Kotlin's collection helpers (CollectionsKt, shrunk name): plus, joinToString, toSet.
package ka;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class m_2 {
    /** a followed by b. */
    public static <T> ArrayList<T> c0(Iterable<? extends T> a, Iterable<? extends T> b) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : a) list.add(item);
        for (T item : b) list.add(item);
        return list;
    }

    /** c followed by element. */
    public static <T> ArrayList<T> d0(Collection<? extends T> c, T element) {
        ArrayList<T> list = new ArrayList<>(c);
        list.add(element);
        return list;
    }

    /**
     * Joins the items' strings with sep; mask bit 1 drops prefix, bit 2 drops postfix (defaults ""). The
     * transform is not applied: each item is joined by its toString().
     */
    public static String b0(Iterable<?> items, CharSequence sep, CharSequence prefix, CharSequence postfix,
                            Object transform, int defaultMask) {
        if ((defaultMask & 2) != 0) prefix = "";
        if ((defaultMask & 4) != 0) postfix = "";
        StringBuilder sb = new StringBuilder(prefix);
        boolean first = true;
        for (Object item : items) {
            if (!first) sb.append(sep);
            sb.append(item);
            first = false;
        }
        return sb.append(postfix).toString();
    }

    public static <T> Set<T> l0(Iterable<? extends T> items) {
        Set<T> set = new LinkedHashSet<>();
        for (T item : items) set.add(item);
        return set;
    }
}
