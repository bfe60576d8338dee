// Stand-in for Google Play Billing's SkuDetailsResponseListener: the stand-in store answers it on the main thread.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener
{
    void f(List<SkuDetails> details);
}
