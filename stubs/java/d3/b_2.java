// Stand-in for the Facebook SDK's on-device Model (shrunk name): holds the named weights. No job reaches it.
package d3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    /** Renames applied to weight names from a model file (none in this stand-in). */
    public static final Map<String, String> m = Collections.unmodifiableMap(new HashMap<>());

    public final Map<String, a_2> weights;

    public b_2(Map<String, a_2> weights) {
        if (weights.isEmpty()) throw new IllegalArgumentException("no weights");
        this.weights = weights;
    }
}
