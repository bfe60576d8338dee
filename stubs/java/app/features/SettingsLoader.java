// Stand-in for the Facebook SDK's app-settings manager (readable name): hands the held settings to each waiting
// listener; nothing fetches settings in this app.
package app.features;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public final class SettingsLoader {

    public interface Listener {
        void onLoaded(JSONObject settings);
    }

    public static final Queue<Listener> listeners = new ConcurrentLinkedQueue<>();

    public static volatile JSONObject settings = new JSONObject();

    public static void load() {
        for (Listener listener; (listener = listeners.poll()) != null; ) {
            listener.onLoaded(settings);
        }
    }
}
