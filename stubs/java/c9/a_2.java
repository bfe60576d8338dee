// Stand-in for Firebase's instance-id bridge interface (shrunk name); FirebaseMessaging has none.
package c9;

import com.google.android.gms.tasks.Task;

public interface a_2 {
    Task<String> b();
}
