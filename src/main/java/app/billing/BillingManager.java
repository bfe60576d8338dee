/*
 * Holds the context, preferences and billing client that subclasses share. connect() builds the
 * client lazily, and consumePurchase() sends a purchase token to it with a TaskCallback. That
 * callback's d() either calls onBillingReady() or shows a toast and opens the given activity
 * class. connect() must run before consumePurchase(), which casts billingClient and uses it
 * directly.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;

import app.settings.CallbackHandler;

import h2.p;
import h2.q_2;

import org.json.JSONObject;

public abstract class BillingManager
{
    public final Context context;
    public final SharedPreferences prefs;
    /**
     * Stays null until connect() runs; the payment listeners set it back to null after a failed
     * result, so the next connect() builds a new client.
     */
    public android.support.v4.media.a_2 billingClient;

    public BillingManager(Context context, SharedPreferences prefs)
    {
        this.context = context;
        this.prefs = prefs;
    }

    // Called after a purchase was consumed successfully.
    abstract public void onBillingReady();

    public final void connect(Class targetClass)
    {
        // Repeated calls reuse the existing client and only a null field leads to construction, so
        // the listener built below keeps the targetClass from the first successful call.
        if (billingClient == null)
        {
            CallbackHandler purchasesListener =
                    new CallbackHandler(this,
                            targetClass);
            Context context = this.context;
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            billingClient = new com.android.billingclient.api.a_2(context, purchasesListener);
        }
    }

    public final void consumePurchase(Purchase purchase, Class targetActivityClass)
    {
        JSONObject object = purchase.c;
        // optString falls back to the "purchaseToken" key when "token" is absent.
        String purchaseToken = object.optString(
                "token", object.optString("purchaseToken"));

        if (purchaseToken == null) throw new IllegalArgumentException("Purchase token must be set");

        h2.b_2                                   params    =
                new h2.b_2();       params.a = purchaseToken;

        TaskCallback listener = new TaskCallback(0,
                this, targetActivityClass);

        com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) billingClient;

        // When K() is false, or O(...) returns null, the listener's d() is called right here with
        // a result; on the remaining path nothing is reported from this method.
        if (!client.K())
        {
            client.j.d(ua.q_2.U(2, 4,
                    com.android.billingclient.api.e.i));
            listener.d(com.android.billingclient.api.e.i);
        }
        else
        {
            if( client.O(new p(client,
                    params, listener, 0), 30000L, new q_2(client,
                    listener, params, 0), client.L()) == null)
            {
                com.android.billingclient.api.c_2 billingResult = client.M();
                client.j.d(ua.q_2.U(25, 4, billingResult));
                listener.d(billingResult);
            }
        }
    }
}
