// Stand-in for the Mobile Ads SDK's RewardItem (shrunk name).
package c5;

public final class b_2
{
    public final int amount;
    public final String type;

    public b_2(int amount, String type)
    {
        this.amount = amount;
        this.type = type;
    }
}
