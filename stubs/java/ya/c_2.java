// Stand-in for Kotlin's CharRange (shrunk name): first..last inclusive.
package ya;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class c_2 implements Iterable<Character> {
    public final char first, last;

    public c_2(char first, char last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public Iterator<Character> iterator() {
        return new Iterator<Character>() {
            int next = first;

            @Override
            public boolean hasNext() {
                return next <= last;
            }

            @Override
            public Character next() {
                if (next > last) throw new NoSuchElementException();
                return (char) next++;
            }
        };
    }
}
