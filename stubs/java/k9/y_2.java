// Stand-in for Firebase Messaging's request de-duplicator (shrunk name): the pending token requests by key.
package k9;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class y_2 {

    public final Map<String, Task<String>> b = new HashMap<>();
}
