// Stand-in for the Mobile Ads SDK's MobileAds: nothing to set up; tells the listener, posted.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds
{
    public static void a(Context context, app.ads.InitListener listener)
    {
        new Handler(Looper.getMainLooper()).post(listener::onInitialized);
    }
}
