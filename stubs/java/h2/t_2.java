// Stand-in for Google Play Billing's query-purchases timeout (shrunk name): no purchases.
package h2;

import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.internal.play_billing.zzu;

public final class t_2 implements Runnable
{
    public final PurchasesResponseListener listener;

    public t_2(int kind, com.android.billingclient.api.a_2 client, PurchasesResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.forwardPurchases(zzu.zzk());
    }
}
