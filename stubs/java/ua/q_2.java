// Stand-in for Play Billing's log-event factory (shrunk name).
package ua;

import com.google.android.gms.internal.play_billing.zzfb;

public final class q_2
{
    public static zzfb U(int reason, int operation, com.android.billingclient.api.c_2 result)
    {
        return new zzfb(reason, operation, result.a, result.b);
    }
}
