// Stand-in for Play Asset Delivery's extractor service client (readable name): the package and its connection.
package extractor;

import android.os.Bundle;
import android.os.IInterface;

import internal.PackLogger;

public final class ExtractorService {

    /** The bound service; binder stays null until a connection sets it. */
    public static final class Connection {
        public IInterface binder;
    }

    public static final PackLogger logger = new PackLogger("ExtractorService");

    public final Connection connection = new Connection();
    public final String packageName;

    public ExtractorService(String packageName) {
        this.packageName = packageName;
    }

    /** The options sent with each call. */
    public static Bundle getCallback() {
        return new Bundle();
    }
}
