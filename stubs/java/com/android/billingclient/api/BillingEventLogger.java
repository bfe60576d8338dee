// Stand-in for Google Play Billing's event logger: writes each event to the log.
package com.android.billingclient.api;

import android.util.Log;

import com.google.android.gms.internal.play_billing.zzfb;

public final class BillingEventLogger
{
    public void d(zzfb event)
    {
        Log.d("BillingClient", event.toString());
    }
}
