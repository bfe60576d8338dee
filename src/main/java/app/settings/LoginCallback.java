package app.settings;

import com.solrilix.yantra.LoginActivity;

import s3.v_2;

/**
 * Facebook login callback bound to the login activity.
 */
public final class LoginCallback implements t2.m_2<v_2> {
	public final LoginActivity activity;

	public LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}
}
