// Stand-in for Google Play Billing's PurchasesUpdatedListener: the stand-in store answers it on the main thread.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener
{
    void onPurchasesUpdated(c_2 result, List<Purchase> purchases);
}
