// Stand-in for Google Play Billing's SKU-details timeout (shrunk name): no details (null).
package h2;

import com.android.billingclient.api.SkuDetailsResponseListener;

public final class r_2 implements Runnable
{
    public final SkuDetailsResponseListener listener;

    public r_2(int kind, com.android.billingclient.api.a_2 client, SkuDetailsResponseListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.f(null);
    }
}
