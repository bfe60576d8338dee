// Stand-in for Google Play Billing's ConsumeParams (shrunk name): a = purchase token.
package h2;

public final class b_2
{
    public String a;

    public b_2()
    {
    }
}
