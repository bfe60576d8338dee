// Stand-in for Google Play Billing's PurchasesResponseListener: the stand-in store answers it on the main thread.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener
{
    void forwardPurchases(List<Purchase> purchases);
}
