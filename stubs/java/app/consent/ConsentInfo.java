// Stand-in for the UMP SDK's ConsentInformation (recovered name): an update always succeeds with
// "consent not required", so ads may be requested; reset() returns to "unknown". Kept per process.
package app.consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInfo
{
    public static final int UNKNOWN = 0, NOT_REQUIRED = 1;

    public volatile int status = UNKNOWN;

    public void requestConsentInfoUpdate(Activity activity, ConsentRequest request,
            final SuccessListener onSuccess, FailureListener onFailure)
    {
        // Always succeeds; UMP can call onFailure or report consent required.
        new Handler(Looper.getMainLooper()).post(() -> {
            status = NOT_REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds()
    {
        return status == NOT_REQUIRED;
    }

    public void reset()
    {
        status = UNKNOWN;
    }

    public interface SuccessListener
    {
        void onConsentInfoUpdateSuccess();
    }

    public interface FailureListener
    {
        void onConsentInfoUpdateFailure(ConsentError error);
    }
}
