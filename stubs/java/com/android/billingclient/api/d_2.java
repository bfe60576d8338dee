// Stand-in for Google Play Billing's QueryProductDetailsParams (shrunk name) with its builder and
// product entries.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzu;

public final class d_2
{
    public final zzu<d_2.b_2> a;

    public d_2(d_2.a_2 builder)
    {
        this.a = builder.a;
    }

    public static final class a_2
    {
        public zzu a;

        public a_2()
        {
        }
    }

    // One product: a = product id, b = product type.
    public static final class b_2
    {
        public final String a, b;

        public b_2(b_2.a_2 builder)
        {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_2
        {
            public String a, b;

            public a_2()
            {
            }
        }
    }
}
