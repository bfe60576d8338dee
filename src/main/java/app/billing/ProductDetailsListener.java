/*
 * Reacts to a billing result for a price-lookup manager. When the result code a is 0, it builds an
 * "inapp" query for every configured product id and passes the outcome to a FileLoadCallback. Any
 * other code ends the manager's client, and a call to b() shows a toast and opens
 * RevealYantraActivity. The manager's billingClient must already exist, since both paths of a()
 * use it directly.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.solrilix.yantra.R;
import com.solrilix.yantra.RevealYantraActivity;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzu;

import h2.o_2;

import java.util.ArrayList;
import java.util.HashSet;

import app.settings.ProductPriceUpdater;

import ua.q_2;

//@formatter:off
public final class ProductDetailsListener implements h2.a_2
{
    public final BillingManager manager;
    public final String[] productIds;

    /**
     * A ProductPriceUpdater is taken here and kept as a BillingManager, so only the shared context
     * and billingClient are used; the id array is stored as given.
     */
    public ProductDetailsListener(ProductPriceUpdater manager, String[] productIds)
    {
        this.manager = manager;
        this.productIds = productIds;
    }

    @Override
    public void b()
    {
        Context context = this.manager.context;
        Toast.makeText(context, context.getString(R.string.payment_service_disconnected), Toast.LENGTH_LONG).show();
        Intent i = new Intent(this.manager.context, RevealYantraActivity.class);
        this.manager.context.startActivity(i);
    }

    @Override
    public void a(com.android.billingclient.api.c_2 billingResult)
    {
        if( billingResult.a == 0 )
        {
            ArrayList products = new ArrayList<>();
            // Each id becomes one product of type "inapp"; a null id throws only after its builder
            // has been filled, which aborts the whole query.
            for(String id : productIds)
            {
                com.android.billingclient.api.d_2.b_2.a_2 builder = new com.android.billingclient.api.d_2.b_2.a_2();
                builder.a = id;
                builder.b = "inapp";
                if (id == null)
                    throw new IllegalArgumentException("Product id must be provided.");
                products.add(new com.android.billingclient.api.d_2.b_2(builder));
            }

            com.android.billingclient.api.d_2.a_2 paramsBuilder = new com.android.billingclient.api.d_2.a_2();
            // An empty productIds array reaches this check with no products and throws
            // IllegalArgumentException.
            if (products.isEmpty())
                throw new IllegalArgumentException("Product list cannot be empty.");
            HashSet productTypes = new HashSet<>();
            for (com.android.billingclient.api.d_2.b_2 product : (ArrayList<com.android.billingclient.api.d_2.b_2>) products)
            {
                // Types other than "play_pass_subs" are collected so that mixed types are refused.
                // Here every product was given "inapp", so three ids give the set {"inapp"} of
                // size 1, and the check passes.
                if (!"play_pass_subs".equals(product.b))
                    productTypes.add(product.b);
            }
            if (productTypes.size() > 1)
                throw new IllegalArgumentException("All products should be of the same product type.");
            paramsBuilder.a = zzu.zzj(products);
            com.android.billingclient.api.d_2 qpfInappQueryParams =
                    new com.android.billingclient.api.d_2(paramsBuilder);

            com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.manager.billingClient;
            app.settings.FileLoadCallback callback = new app.settings.FileLoadCallback(this);

            // Only the branch where O(...) returns a non-null value leaves without calling
            // callback.d below.
            ArrayList pdQueryProductDetailsList;
            if (!client.K())
            {
                client.j.d(q_2.U(2, 7, com.android.billingclient.api.e.i));
                pdQueryProductDetailsList = new ArrayList<>();
            }
            else
            {
                if(client.u)
                {
                    if( client.O(new h2.n_2(client,
                            qpfInappQueryParams, callback), 30000L, new o_2(0, client, callback),
                            client.L()) == null)
                    {
                        com.android.billingclient.api.c_2 qpfClientNotSupported = client.M();
                        client.j.d(q_2.U(25, 7, qpfClientNotSupported));
                        pdQueryProductDetailsList = new ArrayList<>();
                    }
                    else
                        return;
                }
                else
                {
                    zzb.zzj("BillingClient", "Querying product details is not supported.");
                    client.j.d(q_2.U(20, 7, com.android.billingclient.api.e.n));
                    pdQueryProductDetailsList = new ArrayList<>();
                }
            }

            // On each failure path the callback gets an empty list, so prices are still processed
            // once.
            callback.d(pdQueryProductDetailsList);
        }
        else
        {
            // z() is called before the field is cleared, and the null lets a later
            // BillingManager.connect() build a new client instead of reusing this one; this
            // failure is only logged, with no toast.
            this.manager.billingClient.z();
            this.manager.billingClient = null;
            Context context = this.manager.context;
            String message = context.getString(R.string.payment_service_not_available);
            Log.w(BillingManager.class.getName(), message);
        }
    }
}
