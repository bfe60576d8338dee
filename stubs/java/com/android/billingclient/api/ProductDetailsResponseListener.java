// Stand-in for Google Play Billing's ProductDetailsResponseListener: the stand-in store answers it on the main thread.
package com.android.billingclient.api;

import java.util.ArrayList;

public interface ProductDetailsResponseListener
{
    void d(ArrayList<h2.d_2> details);
}
