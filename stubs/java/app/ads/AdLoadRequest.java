// Stand-in for the Mobile Ads SDK's AdRequest (recovered name): carries the network extras (npa).
package app.ads;

import android.os.Bundle;

public final class AdLoadRequest
{
    public final Bundle extras;

    public AdLoadRequest(AdLoadRequest.Builder builder)
    {
        this.extras = new Bundle(builder.extras);
    }

    public Bundle getNetworkExtras()
    {
        return extras;
    }

    public static final class Builder
    {
        public final Bundle extras = new Bundle();

        public Builder()
        {
        }

        public Builder addNetworkExtras(Bundle networkExtras)
        {
            // Merges into one bundle; the Mobile Ads SDK keeps one per adapter class.
            extras.putAll(networkExtras);
            return this;
        }
    }
}
