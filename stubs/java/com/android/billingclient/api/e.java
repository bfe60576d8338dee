// Stand-in for Google Play Billing's constant results (shrunk name).
package com.android.billingclient.api;

public final class e
{
    public static final c_2 d = new c_2(5, "SKU type can't be empty.");
    public static final c_2 e = new c_2(5, "Invalid product type.");
    public static final c_2 i = new c_2(-1, "Service connection is disconnected.");
    public static final c_2 n = new c_2(-2, "Feature not supported.");
}
