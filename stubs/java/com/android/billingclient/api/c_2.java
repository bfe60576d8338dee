// Stand-in for Google Play Billing's BillingResult (shrunk name): a response code and a message.
package com.android.billingclient.api;

public final class c_2
{
    public final int a;
    public final String b;

    public c_2(int a, String b)
    {
        this.a = a;
        this.b = b;
    }
}
