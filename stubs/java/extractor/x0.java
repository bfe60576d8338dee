// Stand-in for Play services' status-to-exception helper (shrunk name): a failed Status as an ApiException.
package extractor;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class x0 {
    private x0() {
    }

    public static Exception k(Status status) {
        return new ApiException(status);
    }
}
