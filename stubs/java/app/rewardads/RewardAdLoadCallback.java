// Stand-in for the Mobile Ads SDK's RewardedAdLoadCallback (recovered name).
package app.rewardads;

import app.ads.AdLoadError;

public abstract class RewardAdLoadCallback
{
    public void onAdLoaded(Object ad)
    {
    }

    public void onAdFailedToLoad(AdLoadError error)
    {
    }
}
