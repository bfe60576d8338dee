// Stand-in for Google Play Billing's SKU-details query (shrunk name): details of the SKUs the
// stand-in store's catalog holds; unknown ids have none.
package h2;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class m_2 implements Callable<Object>
{
    public final com.android.billingclient.api.a_2 client;
    public final String itemType;
    public final ArrayList<String> skus;
    public final SkuDetailsResponseListener listener;

    public m_2(com.android.billingclient.api.a_2 client, String itemType, ArrayList<String> skus,
            SkuDetailsResponseListener listener)
    {
        this.client = client;
        this.itemType = itemType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Object call()
    {
        final ArrayList<SkuDetails> details = new ArrayList<>();
        for (String sku : skus)
        {
            String[] item = com.android.billingclient.api.a_2.catalog.get(sku);
            if (item != null && "inapp".equals(itemType))
                details.add(new SkuDetails(sku, itemType, item[1], item[0]));
        }
        client.L().post(() -> listener.f(details));
        return null;
    }
}
