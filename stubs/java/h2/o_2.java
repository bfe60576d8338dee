// Stand-in for Google Play Billing's product-details timeout (shrunk name): no details.
package h2;

import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;

public final class o_2 implements Runnable
{
    public final ProductDetailsResponseListener listener;

    public o_2(int kind, com.android.billingclient.api.a_2 client, ProductDetailsResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.d(new ArrayList<>());
    }
}
