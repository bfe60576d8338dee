// Stand-in for Play Billing's internal logger (shrunk name).
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzb
{
    public static void zzj(String tag, String msg)
    {
        Log.w(tag, msg);
    }
}
