/*
 * Handles clicks for sign-in and form fields, chosen by actionId. Action 0 builds Google sign-in
 * options from the library defaults plus the app's server client id, picks a sign-in intent by the
 * client's mode and starts it for a result. Action 1 cancels a j0_2 dialog, action 2 clears an
 * o7.f_2's text field, and any other value toggles whether a u_2's field is masked as a password.
 */
package app.settings;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.solrilix.yantra.LoginActivity;
import com.solrilix.yantra.R;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import i3.j0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import o7.u_2;

public final class FormClickListener implements View.OnClickListener {
	public final int actionId;
	public final Object host;

	public FormClickListener(
			Object host,
			int actionId) {
		this.actionId = actionId;
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		int actionIdValue = this.actionId;
		Object hostValue = this.host;

		switch (actionIdValue) {
			case 0: {
				LoginActivity activity = ((LoginActivity) hostValue);
				// The sign-in result comes back to LoginActivity's onActivityResult with this
				// request code, 16.
				int rc_sign_in = 16;

				GoogleSignInOptions defaultOptions = GoogleSignInOptions.o;
				com.google.android.gms.common.internal.p.i(defaultOptions);
				HashSet scopes = new HashSet<>(defaultOptions.b);
				boolean serverAuthCodeFlag = defaultOptions.e;
				boolean forceCodeFlag = defaultOptions.i;
				Account account = defaultOptions.c;
				String hostedDomain = defaultOptions.k;
				// The defaults are copied field by field, so the new options differ only in the
				// server client id, the scope changes and the flags passed below.
				HashMap extensions = GoogleSignInOptions.p(defaultOptions.l);
				String sessionId = defaultOptions.m;
				String serverClientId = activity.getString(R.string.server_client_id);
				com.google.android.gms.common.internal.p.e(serverClientId);
				String existingServerClientId = defaultOptions.j;
				// The check fails when the defaults already carry a server client id different
				// from the resource value.
				com.google.android.gms.common.internal.p.a("two different server client ids provided",
						existingServerClientId == null || existingServerClientId.equals(serverClientId));
				scopes.add(GoogleSignInOptions.p);
				// When scope s is present, scope r is dropped; scope q is then added when there is
				// no account or the scope set is non-empty.
				if (scopes.contains(GoogleSignInOptions.s)) {
					Scope redundantScope = GoogleSignInOptions.r;
					if (scopes.contains(redundantScope)) {
						scopes.remove(redundantScope);
					}
				}
				if (account == null || !scopes.isEmpty()) {
					scopes.add(GoogleSignInOptions.q);
				}
				GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
						serverAuthCodeFlag, forceCodeFlag, serverClientId, hostedDomain, extensions, sessionId);
				app.signin.GoogleAccountClient signInClient = new app.signin.GoogleAccountClient(activity, gso);
				Context applicationContext = signInClient.getApplicationContext();
				int mode = signInClient.b();
				int modeIndex = mode - 1;
				// A mode of 0 throws a NullPointerException through throw null before any intent
				// is built.
				if (mode == 0) {
					throw null;
				}
				GoogleSignInOptions apiOptions = signInClient.getApiOptions();
				Intent signInIntent;
				// The mode is shifted down by one: mode 3 gives index 2 and the APPAUTH fallback
				// action, mode 4 gives index 3 and the plain intent, and every other mode gets the
				// NO_IMPL action.
				if (modeIndex != 2) {
					if (modeIndex != 3) {
						Object[] logArgs = new Object[0];
						p5.m_2.a.a("getNoImplementationSignInIntent()", logArgs);
						signInIntent = p5.m_2.a(applicationContext, apiOptions);
						signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
					} else {
						signInIntent = p5.m_2.a(applicationContext, apiOptions);
					}
				} else {
					Object[] logArgs = new Object[0];
					p5.m_2.a.a("getFallbackSignInIntent()", logArgs);
					signInIntent = p5.m_2.a(applicationContext, apiOptions);
					signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
				}
				activity.startActivityForResult(signInIntent, rc_sign_in);
				break;
			}

			case 1: {
				j0_2 dialog = (j0_2) hostValue;
				dialog.cancel();
				break;
			}

			case 2: {
				o7.f_2 thiz = (o7.f_2) hostValue;
				// Clearing happens only when the field exists; q() is then called even if the
				// editable text was null.
				if (thiz.i != null) {
					Editable editableText = thiz.i.getText();
					if (editableText != null) {
						editableText.clear();
					}
					thiz.q();
				}
				break;
			}

			default: {
				u_2 thiz = (u_2) hostValue;
				if (thiz.f != null) {
					// The selection end is read before the switch and reapplied afterwards when it
					// is not negative, so the cursor stays in place.
					int selected = thiz.f.getSelectionEnd();
					// A field masked by PasswordTransformationMethod is shown in clear text; any
					// other state becomes masked.
					if (!(thiz.f != null &&
							thiz.f.getTransformationMethod() instanceof PasswordTransformationMethod)) {
						thiz.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
					} else {
						thiz.f.setTransformationMethod(null);
					}
					if (selected >= 0) {
						thiz.f.setSelection(selected);
					}
					thiz.q();
				}
				break;
			}
		}
	}
}
