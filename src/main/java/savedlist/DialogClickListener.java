/*
 * Routes dialog button clicks by the kind given at construction, casting the stored target to the
 * type that kind expects. Kind 0 casts the target to a yantra row holder and uses the holder's
 * context as the SavedYantrasActivity that may hold a loaded reward ad. Every other kind casts the
 * target to an f_2 fragment and works only on that fragment's own fields. Nothing is shared
 * between instances.
 */
package savedlist;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.solrilix.yantra.R;
import com.solrilix.yantra.saved.SavedYantrasActivity;

import app.settings.BaseActivity;
import app.settings.FileLoadCallback;

import app.rewardads.RewardAd;

import s3.f_2;
import s3.n_2;

/**
 * Click listener shared by two dialogs.
 *
 * <p><b>Kind 0:</b> handles the reward dialog of a saved yantra: the positive button shows the rewarded ad,
 * the negative button shows a toast.
 * <p><b>Kind 1:</b> sets the fragment's view as its dialog content and passes the stored z0 value to m0.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * Only 0 selects the reward branch; every other value, not just 1, takes the f_2 branch.
     */
    public final int kind;

    /**
     * Must be a YantraViewHolder when kind is 0 and an f_2 otherwise; a mismatch throws
     * ClassCastException on the first click.
     */
    public final Object target;

    public DialogClickListener(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (kind)
        {
            case 0:
                final YantraHistoryAdapter.YantraViewHolder holder = (YantraHistoryAdapter.YantraViewHolder) target;
                Context context = holder.context;
                // Button values other than positive and negative, such as neutral, match no case
                // and do nothing.
                switch (which)
                {
                    case DialogInterface.BUTTON_POSITIVE:
                    {
                        // The cast requires the holder's context to be a SavedYantrasActivity, or
                        // ClassCastException is thrown; rewardedAd is null when no ad is held,
                        // which takes the toast branch.
                        BaseActivity activity = (SavedYantrasActivity) context;
                        RewardAd rewardedAd = activity.rewardedAd;
                        if (rewardedAd != null)
                        {
                            rewardedAd.show(activity, new FileLoadCallback(holder));
                        }
                        else
                        {
                            Toast.makeText(context, context.getString(R.string.error_reward_ad_not_loaded),
                                    Toast.LENGTH_LONG).show();
                        }
                        break;
                    }
                    case DialogInterface.BUTTON_NEGATIVE:
                    {
                        Toast.makeText(context, context.getString(R.string.dialog_not_accepted_reward),
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                break;
            default:
                f_2 fragment = (f_2) target;
                View view = fragment.f0(false);
                Dialog dialog1 = fragment.k0;
                // The view from f0(false) is built even when k0 is null, but it is only installed
                // when the fragment has a dialog.
                if (dialog1 != null)
                {
                    dialog1.setContentView(view);
                }
                n_2.d_2 callback = fragment.z0;
                // m0 runs only when z0 is set; a null z0 leaves the fragment without that call.
                if (callback != null)
                {
                    fragment.m0(callback);
                }
                break;
        }
    }
}
