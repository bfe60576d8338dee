// Stand-in for Google Play Billing's product-details query (shrunk name): details of the products
// the stand-in store's catalog holds; unknown ids have none.
package h2;

import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class n_2 implements Callable<Object>
{
    public final com.android.billingclient.api.a_2 client;
    public final com.android.billingclient.api.d_2 params;
    public final ProductDetailsResponseListener listener;

    public n_2(com.android.billingclient.api.a_2 client, com.android.billingclient.api.d_2 params,
            ProductDetailsResponseListener listener)
    {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call()
    {
        final ArrayList<d_2> details = new ArrayList<>();
        for (com.android.billingclient.api.d_2.b_2 product : params.a)
        {
            String[] item = com.android.billingclient.api.a_2.catalog.get(product.a);
            if (item != null && "inapp".equals(product.b))
                details.add(new d_2(product.a, product.b, item[0], item[1]));
        }
        client.L().post(() -> listener.d(details));
        return null;
    }
}
