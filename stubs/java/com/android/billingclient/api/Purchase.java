// Stand-in for Google Play Billing's Purchase: the purchase JSON the stand-in store keeps.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase
{
    public final String a;
    public final JSONObject c;

    public Purchase(String json) throws JSONException
    {
        this.a = json;
        this.c = new JSONObject(json);
    }
}
