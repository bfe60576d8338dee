// Stand-in for Google Play Billing's SkuDetails: one catalog item of the stand-in store.
package com.android.billingclient.api;

public final class SkuDetails
{
    public final String productId, type, price, title;

    public SkuDetails(String productId, String type, String price, String title)
    {
        this.productId = productId;
        this.type = type;
        this.price = price;
        this.title = title;
    }
}
