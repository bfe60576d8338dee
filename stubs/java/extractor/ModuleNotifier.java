// Stand-in for Play Asset Delivery's module-completion notifier (readable name): marks modules of known sessions.
package extractor;

import errors.PackServiceException;

import internal.PackLogger;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ModuleNotifier {

    public static final PackLogger logger = new PackLogger("ModuleNotifier");

    /** Completed module names by session id. */
    public final Map<Integer, Set<String>> sessions = new ConcurrentHashMap<>();

    public void startSession(int sessionId) {
        sessions.putIfAbsent(sessionId, new HashSet<>());
    }

    public void notifyModuleCompleted(int sessionId, String moduleName) throws PackServiceException {
        Set<String> completed = sessions.get(sessionId);
        if (completed == null) {
            throw new PackServiceException("Unknown session " + sessionId);
        }
        completed.add(moduleName);
    }
}
