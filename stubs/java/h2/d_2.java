// Stand-in for Google Play Billing's ProductDetails (shrunk name): c = product id, h = offers.
package h2;

import java.util.ArrayList;

public final class d_2
{
    public final String c, type, title;
    public final ArrayList<d_2.a_2> h = new ArrayList<>();

    public d_2(String productId, String type, String title, String price)
    {
        this.c = productId;
        this.type = type;
        this.title = title;
        h.add(new a_2(price));
    }

    // One-time purchase offer: a = formatted price.
    public static final class a_2
    {
        public final String a;

        public a_2(String price)
        {
            this.a = price;
        }
    }
}
