// Stand-in for the Mobile Ads SDK's OnUserEarnedRewardListener (shrunk name).
package k4;

public interface p
{
    void onUserEarnedReward(c5.b_2 rewardItem);
}
