// Stand-in for Google Play Billing's consume timeout (shrunk name).
package h2;

import com.android.billingclient.api.ConsumeResponseListener;

public final class q_2 implements Runnable
{
    public final ConsumeResponseListener listener;

    public q_2(com.android.billingclient.api.a_2 client, ConsumeResponseListener listener, b_2 params, int kind)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.d(new com.android.billingclient.api.c_2(-3, "Timeout"));
    }
}
