// Stand-in for the Mobile Ads SDK's RewardedAd (recovered name; also the shrunk c5.c_2): loads for a
// non-empty unit id while the device is online; show() grants the reward once, posted, with no ad shown.
package app.rewardads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.ads.AdLoadError;
import app.ads.AdLoadRequest;

public class RewardAd
{
    public final String adUnitId;
    public final AdLoadRequest request;
    public boolean shown;

    public RewardAd(String adUnitId, AdLoadRequest request)
    {
        this.adUnitId = adUnitId;
        this.request = request;
    }

    public static void load(Context context, final String adUnitId, final AdLoadRequest request,
            final RewardAdLoadCallback callback)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (TextUtils.isEmpty(adUnitId))
                callback.onAdFailedToLoad(new AdLoadError(1, "Invalid ad unit id"));
            else if (network == null || !network.isConnected())
                callback.onAdFailedToLoad(new AdLoadError(2, "Network error"));
            else
                callback.onAdLoaded(new RewardAd(adUnitId, request));
        });
    }

    // An ad is shown once: a second show grants nothing.
    public void show(Activity activity, final k4.p listener)
    {
        if (shown) return;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onUserEarnedReward(new c5.b_2(1, "reward")));
    }
}
