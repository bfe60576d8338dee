/*
 * Handles a settings preference click in one of two modes set at construction. Mode 0 starts
 * AboutActivity. Any other mode shows a yes/no dialog whose two buttons share a single
 * DialogClickListener built with mode 1.
 */
package app.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.preference.Preference;

import com.solrilix.yantra.AboutActivity;
import com.solrilix.yantra.R;
import com.solrilix.yantra.SettingsActivity;

public final class AboutOrRewardListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment activity;

    public AboutOrRewardListener(SettingsActivity.SettingsFragment activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final int mode;

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Only 0 has its own case, so every other mode value, not just 1, falls through to the
        // dialog branch.
        switch (mode) {
            case 0:
                activity.startActivity(new Intent(activity.context, AboutActivity.class));
                break;
            default:
                // The same listener instance serves both buttons, so it must tell the positive and
                // negative choices apart from the button argument it receives.
                DialogInterface.OnClickListener listener = new DialogClickListener(activity, 1);
                new AlertDialog.Builder(activity.context).setMessage(activity.getString(R.string.dialog_reward_title)).
                        setPositiveButton(activity.getString(R.string.dialog_yes), listener).
                        setNegativeButton(activity.getString(R.string.dialog_no), listener).show();
        }
        return true;
    }
}
