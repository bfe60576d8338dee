// Stand-in for Google Play Billing's ConsumeResponseListener: the stand-in store answers it on the main thread.
package com.android.billingclient.api;

public interface ConsumeResponseListener
{
    void d(c_2 result);
}
