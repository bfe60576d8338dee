/*
 * Handles clicks for several screens, choosing the behavior by actionId and casting host to the
 * type that branch needs, so a mismatched pair throws ClassCastException. Action 0 runs a Facebook
 * login from LoginActivity in these steps: it builds a PKCE-style code verifier and challenge,
 * packs them with the permissions into a login request, and logs a start event. It then registers
 * a result callback under the Login request code, starts FacebookActivity for a result, and
 * finally registers a LoginCallback in the activity's callbackManager. Action 1 opens the yantra
 * on RevealYantraActivity or offers a rewarded ad first; actions 2 and above call a method on the
 * host.
 */
package app.settings;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.solrilix.yantra.LoginActivity;
import com.solrilix.yantra.R;
import com.solrilix.yantra.RevealYantraActivity;
import com.facebook.FacebookActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.CharRange;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import s3.q_2;
import s3.r_2;
import s3.s_2;
import s3.t_2;
import s3.w_2;

import t2.v_2;

public final class ActionClickListener implements View.OnClickListener {
	/**
	 * Selects the onClick branch: 0, 1 and 2 each have their own case, and any other value falls
	 * to the default case.
	 */
	public final int actionId;
	/**
	 * Must be of the type the chosen actionId casts it to, such as LoginActivity for 0 and
	 * RevealYantraActivity for 1.
	 */
	public final Object host;

	public ActionClickListener(
			Object host,
			int actionId) {
		this.actionId = actionId;
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		int actionIdValue = this.actionId;
		Object hostValue = this.host;

		int index;
		switch (actionIdValue) {
			case 0: {
				LoginActivity activity = (LoginActivity) hostValue;
				activity.progressBar.setVisibility(View.VISIBLE);
				t_2 loginManager = t_2.a();
				Collection<String> readPermissions = Arrays.asList("email", "public_profile");
				if (readPermissions != null) {
					// Each requested permission is checked before any request state is built; one
					// for which t_2.a_2.a returns true aborts the click with t2.o_2.
					for (String permission : readPermissions) {
						if (t_2.a_2.a(permission)) {
							String message = "Cannot pass a publish or manage permission (" + permission + ") to a request for read authorization";
							throw new t2.o_2(message);
						}
					}
				}

				// Must be non-empty and contain no space, as the requirement check below enforces;
				// it goes into the request alongside the verifier.
				String randomUUID = UUID.randomUUID().toString();
				Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID().toString()");
				String codeVerifier;
				// Random code verifier of 43 to 128 characters
				IntRange lengthRange = new IntRange(43, 128);
				// IntRange is inclusive at both ends, so the length is one of 86 values from 43 to
				// 128.
				int length = RangesKt.random(lengthRange, Random.Default);
				CharRange lowerCaseRange = new CharRange('a', 'z');
				CharRange upperCaseRange = new CharRange('A', 'Z');
				List letters;
				if ((Object) lowerCaseRange instanceof Collection) {
					letters = CollectionsKt.plus(upperCaseRange, (Collection) (Object) lowerCaseRange);
				} else {
					// Lowercase letters are copied first, then uppercase, giving 52 letters.
					letters = new ArrayList<>();
					CollectionsKt.toCollection(lowerCaseRange, letters);
					CollectionsKt.toCollection(upperCaseRange, letters);
				}
				// Digits come first, then the 52 letters, then '-', '.', '_' and '~', for a pool
				// of 66 characters.
				List characters = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(
						CollectionsKt.plus(new CharRange('0', '9'), letters), '-'), '.'), '_'), '~');
				ArrayList<Character> charPool = new ArrayList<>(length);
				for (index = 0; index < length; index++) {
					Random.Default random = Random.Default;
					Intrinsics.checkNotNullParameter(random, "random");
					if (characters.isEmpty()) {
						throw new NoSuchElementException("Collection is empty.");
					}
					// Each position is drawn independently and uniformly: nextInt(66) yields an
					// index from 0 to 65, so a length of 50 means 50 separate draws.
					charPool.add((Character) characters.get(random.nextInt(characters.size())));
				}
				// An empty separator, prefix and postfix with a limit of -1 join the characters
				// unchanged and untruncated into the verifier string.
				codeVerifier = CollectionsKt.joinToString(charPool, "", "", "", -1, "...", null);
				// Any failed condition, including g8.b_2.y rejecting the verifier, throws
				// IllegalArgumentException before anything is registered or started.
				if (randomUUID.length() == 0
						|| StringsKt.indexOf(randomUUID, ' ', 0, false) >= 0
						|| !g8.b_2.y(codeVerifier)) {
					String message = "Failed requirement.";
					throw new IllegalArgumentException(message);
				}

				// The set copies the read permissions and adds "openid", so this click asks for
				// email, public_profile and openid; the unmodifiable wrapper keeps later code from
				// changing it.
				Set<String> permissions = new HashSet<>();
				if (readPermissions != null) {
					permissions = new HashSet<>(readPermissions);
				}
				permissions.add("openid");
				Set<String> permissionsSet = Collections.unmodifiableSet(permissions);
				Intrinsics.checkNotNullExpressionValue(permissionsSet, "unmodifiableSet(permissions)");
				Log.w(t_2.h, "You're calling logging in Facebook with an activity supports androidx activity result APIs. " +
						"Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().");
				// Fall back to the plain method when the verifier cannot be hashed
				s3.a_2 codeChallengeMethod = s3.a_2.S256;
				String codeChallenge;
				try {
					// The challenge and its method travel together in the request, so the PLAIN
					// fallback must replace both.
					codeChallenge = g8.b_2.q(codeVerifier);
				} catch (t2.o_2 ignored) {
					codeChallengeMethod = s3.a_2.PLAIN;
					codeChallenge = codeVerifier;
				}
				s3.m_2 loginBehaviorValue = loginManager.a;
				Set permissionsValue = CollectionsKt.toSet(permissionsSet);
				s3.d_2 defaultAudience = loginManager.b;
				String loginOption = loginManager.d;
				String sdkIdentifier = v_2.b();
				String randomUUID2 = UUID.randomUUID().toString();
				Intrinsics.checkNotNullExpressionValue(randomUUID2, "randomUUID().toString()");
				w_2 targetApp = loginManager.e_2;
				// Arguments are positional: the two UUID strings, the verifier, the challenge and
				// its method must stay in this order.
				s3.n_2.d_2 request = new s3.n_2.d_2(loginBehaviorValue,
						(Set<String>) permissionsValue,
						defaultAudience,
						loginOption,
						sdkIdentifier,
						randomUUID2,
						targetApp,
						randomUUID,
						codeVerifier,
						codeChallenge,
						codeChallengeMethod);
				Date date = t2.a_2.o;
				request.i = t2.a_2.b_2.c();
				request.m = null;
				request.n = false;
				// Because p is set to false here, the event name chosen below is always
				// "fb_mobile_login_start".
				request.p = false;
				request.q = false;

				// A null logger skips the start event entirely; the login still proceeds.
				q_2 loginLogger = t_2.b_2.a.a(activity);

				if (loginLogger != null) {
					String eventName =
							request.p ? "foa_mobile_login_start" : "fb_mobile_login_start";
					if (!n3.a_2.b(loginLogger)) {
						try {
							ScheduledExecutorService scheduledExecutorService =
									q_2.d;
							Bundle bundle =
									q_2.a_2.a(
											request.e);
							try {
								// The extras are serialized into the bundle under "6_extras"; a
								// JSONException skips that key, but the event is still sent.
								JSONObject extras = new JSONObject();
								extras.put("login_behavior", request.a.toString());
								extras.put(
										"request_code", i3.d_2.c_2.Login.a());
								extras.put(
										"permissions", TextUtils.join(",", (Iterable) request.b));
								extras.put(
										"default_audience", request.c.toString());
								extras.put("isReauthorize", request.i);
								String currentTargetApp = loginLogger.c;
								// facebookVersion and target_app are added only when their sources
								// are non-null.
								if (currentTargetApp != null) {
									extras.put("facebookVersion", currentTargetApp);
								}
								w_2 requestTargetApp = request.o;
								if (requestTargetApp != null) {
									extras.put("target_app", requestTargetApp.a);
								}

								bundle.putString("6_extras", extras.toString());
							} catch (JSONException ignored1) {
							}
							loginLogger.b.a(bundle, eventName);
						} catch (Throwable throwable) {
							// Any other failure while logging goes to n3.a_2.a instead of escaping
							// the click.
							n3.a_2.a(loginLogger, throwable);
						}
					}
				}

				i3.d_2.b_2 callbackLock = i3.d_2.b;
				i3.d_2.c_2 loginCode = i3.d_2.c_2.Login;
				int loginRequestCode = loginCode.a();
				s_2 staticCallback = new s_2(loginManager);
				// This is a put-if-absent under the shared lock: the first s_2 registered for the
				// Login request code stays, and later clicks leave it in place.
				synchronized (callbackLock) {
					HashMap callbacks = i3.d_2.c;
					if (!callbacks.containsKey(loginRequestCode)) {
						callbacks.put(loginRequestCode, staticCallback);
					}
				}

				Intent intent = new Intent();
				// The request travels as a Parcelable inside a nested bundle, and the intent
				// action is the login behavior's string form.
				intent.setClass(v_2.a(), FacebookActivity.class);
				intent.setAction(request.a.toString());
				// Let's include the API request in the intent
				Bundle args = new Bundle();
				args.putParcelable(
						"request", request);
				intent.putExtra(
						"com.facebook.LoginFragment:Request", args);
				PackageManager packageManager = v_2.a().getPackageManager();
				// Starting is tried only when the package manager resolves the intent; a null
				// resolution or an ActivityNotFoundException both lead to the failure branch.
				boolean canStart = packageManager.resolveActivity(intent, 0) != null;
				if (canStart) {
					try {
						// The request code equals the key used for both callback registrations,
						// which is how the result is matched back to them.
						activity.startActivityForResult(intent, loginCode.a());
						canStart = true;
					} catch (ActivityNotFoundException e) {
						canStart = false;
					}
				}
				if (!canStart) {
					// The failure is reported through t_2.b with an ERROR code and the request,
					// then rethrown, so it propagates out of onClick.
					t2.o_2 exception = new t2.o_2("Log in attempt failed: FacebookActivity could not be started. " +
							"Please make sure you added FacebookActivity to the AndroidManifest.");
					s3.n_2.e.a_2 code = s3.n_2.e.a_2.ERROR;
					t_2.b(activity, code, null, exception, false, request);
					throw exception;
				}
				loginManager = t_2.a();
				i3.d_2 callbackManager = activity.callbackManager;
				LoginCallback loginCallback = new LoginCallback(activity);
				int requestCode = i3.d_2.c_2.Login.a();
				// callbackManager is declared as i3.d_2, so this test fails only when it is null.
				if (!(callbackManager instanceof i3.d_2)) {
					throw new t2.o_2("Unexpected CallbackManager, please use the provided Factory.");
				}

				r_2 callback = new r_2(loginManager, loginCallback);
				// This registration runs after the activity has been started; the result is
				// delivered only after onClick returns, so the callback is in place by then.
				callbackManager.a.put(requestCode, callback);
				break;
			}

			case 1: {
				RevealYantraActivity activity = (RevealYantraActivity) hostValue;
				// An empty birthday field shows the missing-data toast and nothing else happens.
				if (!TextUtils.isEmpty(activity.birthdayView.getText().toString())) {
					String hasBoughtYantra = activity.prefs.getString("noAds",null);
					// Only the exact string "true" under "noAds" skips the ad; a missing key or
					// any other value shows the reward dialog.
					if(hasBoughtYantra != null && hasBoughtYantra.equals("true")){ // yantra bought
						// just open yantra
						activity.openSelectedYantra();
					} else { // yantra not bought
						// prompt user to see an ad and get reward
						DialogInterface.OnClickListener dialogClickListener = new DialogClickListener(activity, 0);
						// Both buttons go to DialogClickListener kind 0, which shows the rewarded
						// ad on Yes and a toast on No.
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setMessage(activity.getString(R.string.dialog_reward_title))
								.setPositiveButton(activity.getString(R.string.dialog_yes), dialogClickListener)
								.setNegativeButton(activity.getString(R.string.dialog_no), dialogClickListener)
								.show();
					}
				} else {
					Toast.makeText(activity, activity.getString(R.string.error_missing_data), Toast.LENGTH_SHORT).show();
				}
				break;
			}

			case 2: {
				s3.f_2 thiz = (s3.f_2) hostValue;
				thiz.g0();
				break;
			}

			// Every actionId other than 0, 1 and 2 lands here and requires an o7.m_2 host.
			default: {
				o7.m_2 thiz = (o7.m_2) hostValue;
				thiz.u();
				break;
			}
		}
	}
}
