// Stand-in for Google Play Billing's abstract BillingClient (shrunk name); the in-process store is
// com.android.billingclient.api.a_2.
package android.support.v4.media;

public abstract class a_2
{
    // startConnection: the listener hears a(result) once the client is ready.
    public abstract void I(h2.a_2 listener);

    // endConnection
    public abstract void z();
}
