/*
 * Receives the outcome of the Facebook login started in LoginActivity: success forwards the access
 * token to sendLoginRequest with the Facebook auth endpoint, while cancel and error only hide the
 * progress bar.
 */
package app.settings;

import android.view.View;
import android.widget.Toast;

import com.solrilix.yantra.LoginActivity;
import com.solrilix.yantra.R;

import s3.v_2;

public final class LoginCallback implements t2.m_2<v_2> {
	public final LoginActivity activity;

	public LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	// The Facebook access token is exchanged for the app's own session, as the Google one is.
	@Override
	public void onSuccess(v_2 result) {
		activity.sendLoginRequest(result.accessToken.token, activity.getString(R.string.api_facebook_auth),
				activity.getString(R.string.error_login_facebook));
	}

	@Override
	public void onCancel() {
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onError(t2.o_2 error) {
		activity.progressBar.setVisibility(View.GONE);
		// The error message is appended straight after the localized prefix, with nothing between
		// them.
		Toast.makeText(activity, activity.getString(R.string.error_login_facebook) + error.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}
