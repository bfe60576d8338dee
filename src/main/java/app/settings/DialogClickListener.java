/*
 * Handles dialog button presses, chosen by kind. Kind 0 answers the rewarded-ad prompt on
 * RevealYantraActivity. Any other kind confirms account deletion from SettingsActivity's settings
 * fragment, sending an authorized POST only when a JWT is stored.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.solrilix.yantra.MainActivity;
import com.solrilix.yantra.R;
import com.solrilix.yantra.RevealYantraActivity;
import com.solrilix.yantra.SettingsActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final Object target;

	public DialogClickListener(
			Object target,
			int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int kindValue = this.kind;
		Object hostValue = this.target;

		switch (kindValue) {
			case 0: {
				RevealYantraActivity activity = (RevealYantraActivity) hostValue;
				// Buttons other than positive and negative do nothing.
				switch (which){
					case DialogInterface.BUTTON_POSITIVE:
						app.rewardads.RewardAd rewardedAd = activity.rewardedAd;
						// A null ad means none is loaded, so a toast explains; otherwise
						// ActivityCallbacks with kind 1 receives the reward and opens the yantra.
						if (rewardedAd != null) {
							rewardedAd.show(activity, new ActivityCallbacks(activity, 1));
						} else {
							Toast.makeText(activity, activity.getString(R.string.error_reward_ad_not_loaded),Toast.LENGTH_LONG).show();
						}
						break;
					case DialogInterface.BUTTON_NEGATIVE:
						Toast.makeText(activity, activity.getString(R.string.dialog_not_accepted_reward), Toast.LENGTH_SHORT).show();
						break;
				}
				break;
			}

			default: {
				SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment) hostValue;
				// Only the positive button acts; any other press just lets the dialog close.
				if (which == DialogInterface.BUTTON_POSITIVE) {
					SettingsActivity activity = (SettingsActivity) fragment.context;
					String jwtToken = activity.prefs.getString("jwtToken",null);
					// Without a stored JWT no request is sent; the user is moved to MainActivity
					// and this activity finishes.
					if(jwtToken == null) { // not logged in
						Intent intent = new Intent(activity, MainActivity.class);
						activity.startActivity(intent);
						activity.finish();
					} else {
						// delete APIs
						String url = activity.getString(R.string.api_base_url) + activity.getString(R.string.api_delete);

						app.network.NetworkRequest.PostBuilder builder = new app.network.NetworkRequest.PostBuilder<>(url);
						builder.userAgent = System.getProperty("http.agent");
						builder.addHeader("Authorization",jwtToken);
						// Priority 2 (medium) is set on the request builder; the JWT is sent as-is in
						// the Authorization header.
						builder.priority = 2;

						DeleteCallback callback = new DeleteCallback(activity);

						app.network.NetworkRequest request = new app.network.NetworkRequest<>(builder);

						request.send(callback);
						// Called as soon as send returns; the outcome of the request itself goes
						// to DeleteCallback.
						activity.onDeleteRequestSent();
					}
				}
				break;
			}
		}
	}
}
