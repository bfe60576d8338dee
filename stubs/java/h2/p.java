// Stand-in for Google Play Billing's consume / query-purchases job (shrunk, merged name): runs on
// the client's thread, answers on the client's main handler. Kind 0 consumes, kind 2 lists purchases.
package h2;

import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class p implements Callable<Object>
{
    public final com.android.billingclient.api.a_2 client;
    public final b_2 params;
    public final String productType;
    public final Object listener;
    public final int kind;

    public p(com.android.billingclient.api.a_2 client, b_2 params, ConsumeResponseListener listener, int kind)
    {
        this.client = client;
        this.params = params;
        this.productType = null;
        this.listener = listener;
        this.kind = kind;
    }

    public p(com.android.billingclient.api.a_2 client, String productType, PurchasesResponseListener listener, int kind)
    {
        this.client = client;
        this.params = null;
        this.productType = productType;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object call()
    {
        if (kind == 2)
        {
            // The store sells in-app products only.
            final List<Purchase> purchases = "inapp".equals(productType)
                    ? client.ownedPurchases() : new ArrayList<>();
            client.L().post(() -> ((PurchasesResponseListener) listener).forwardPurchases(purchases));
        }
        else
        {
            final c_2 result = client.consume(params.a) ? new c_2(0, "") : new c_2(8, "Item not owned.");
            client.L().post(() -> ((ConsumeResponseListener) listener).d(result));
        }
        return null;
    }
}
