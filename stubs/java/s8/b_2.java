// Stand-in for a Firebase holder of the data-collection config (shrunk name).
package s8;

import java.util.concurrent.atomic.AtomicReference;

public final class b_2 {

    public final AtomicReference<o8.b_2> a = new AtomicReference<>();
}
