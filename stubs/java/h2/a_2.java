// Stand-in for Google Play Billing's BillingClientStateListener (shrunk name).
package h2;

public interface a_2
{
    // Setup finished with this result.
    void a(com.android.billingclient.api.c_2 result);

    // Service disconnected.
    void b();
}
