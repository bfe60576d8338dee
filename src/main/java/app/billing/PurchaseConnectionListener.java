/*
 * Handles a billing result for a purchase flow. When the result code a is 0, it issues two
 * requests on the manager's client: first one for owned "inapp" purchases, answered through a
 * CallbackForwarder, then one for details of the single productId, answered through a
 * SkuDetailsListener. The second request is sent right after the first, without waiting for its
 * answer. Any other code, and a call to b(), shows a toast and, if a target activity class was
 * given, opens it.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.solrilix.yantra.R;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzu;

import app.skus.SkuDetailsListener;

import h2.p;
import h2.r_2;
import h2.t_2;

import java.util.ArrayList;

import ua.q_2;

public final class PurchaseConnectionListener implements h2.a_2
{
    public final BillingManager manager;
    public final Class targetActivity;
    public final String productId;

    /**
     * targetActivity may be null; then failures only show a toast, and navigation is skipped.
     */
    public PurchaseConnectionListener(BillingManager manager, Class targetActivity, String productId)
    {
        this.manager = manager;
        this.targetActivity = targetActivity;
        this.productId = productId;
    }

    @Override
    public void b()
    {
        String toastMsg = manager.context.getString(R.string.payment_service_disconnected);
        Toast.makeText(manager.context, toastMsg, Toast.LENGTH_LONG).show();
        if(targetActivity != null)
        {
            Intent i = new Intent(manager.context, targetActivity);
            manager.context.startActivity(i);
        }
    }

    @Override
    public void a(com.android.billingclient.api.c_2 billingResult)
    {
        int responseCode = billingResult.a;

        if( responseCode == 0)
        {
            // Both requests read manager.billingClient, so BillingManager.connect() must have set
            // it before this listener is called.
            com.android.billingclient.api.a_2 purchasesClient = (com.android.billingclient.api.a_2) manager.billingClient;
            CallbackForwarder callback = new CallbackForwarder(this,
                    targetActivity);

            // Query the in-app purchases already owned
            if(!purchasesClient.K())
            {
                // When K() is false, the forwarder gets zzu.zzk() at once after j.d() has been
                // called; the same happens below when O(...) returns null.
                purchasesClient.j.d(q_2.U(2, 9, com.android.billingclient.api.e.i));
                callback.forwardPurchases(zzu.zzk());
            }
            else if(!TextUtils.isEmpty("inapp"))
            {
                if( purchasesClient.O(new p(purchasesClient, "inapp", callback, 2), 30000L,
                        new t_2(0, purchasesClient, callback), purchasesClient.L()) == null)
                {
                    com.android.billingclient.api.c_2 eventResult = purchasesClient.M();
                    purchasesClient.j.d(q_2.U(25, 9, eventResult));
                    callback.forwardPurchases(zzu.zzk());
                }
            }
            else
            {
                zzb.zzj("BillingClient", "Please provide a valid product type.");
                purchasesClient.j.d(q_2.U(50, 9, com.android.billingclient.api.e.e));
                callback.forwardPurchases(zzu.zzk());
            }

            // The details request carries exactly one id, wrapped in a list and then copied into
            // skusList.
            ArrayList list = new ArrayList<>();
            list.add(productId);

            SkuDetailsListener listener = new SkuDetailsListener(this);
            com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) manager.billingClient;
            ArrayList<String> skusList = new ArrayList<>(list);
            String itemType = "inapp";

            if(client.K())
            {
                if(TextUtils.isEmpty( itemType))
                {
                    zzb.zzj("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    zzfb eventValue = q_2.U(49, 8,
                            com.android.billingclient.api.e.d);
                    client.j.d(eventValue);
                    listener.f(null);
                    return;
                }

                // As with the purchases request, a null from O(...) passes M()'s result to j.d()
                // and then gives the listener f(null) directly.
                if( client.O (new h2.m_2(client,
                        itemType, skusList, listener), 30000L, new r_2(0,
                        client, listener), client.L()) == null)
                {
                    com.android.billingclient.api.c_2 eventValue = client.M();
                    client.j.d(q_2.U(25, 8,eventValue));
                    listener.f(null);
                }
            }
            else
            {
                client.j.d(q_2.U(2, 8, com.android.billingclient.api.e.i ));
                listener.f(null);
            }
        }
        else
        {
            Context context = manager.context;
            // The toast joins the localized message and the text of field b with ": ", giving
            // "<message>: <b>".
            String toastMsg = context.getString( R.string.payment_service_not_available ) + ": " + billingResult.b;
            Toast.makeText( manager.context, toastMsg, Toast.LENGTH_LONG).show();
            if(targetActivity != null)
            {
                Intent i = new Intent(context, targetActivity);
                context.startActivity(i);
            }
        }
    }
}
