/*
 * Finishes the consent step. It logs any error, calls MobileAds.a with an AdsInitListener only if
 * the stored ConsentInfo allows ad requests, and then starts RevealYantraActivity from the
 * session's context whatever the outcome.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.consent.ConsentDialog;
import app.consent.ConsentError;
import app.consent.ConsentInfo;

import com.solrilix.yantra.RevealYantraActivity;
import com.google.android.gms.ads.MobileAds;

public final class ConsentResultHandler implements ConsentDialog.DismissListener {

    public final ConsentInfo consentInfo;
    public final SessionManager session;

    public ConsentResultHandler(SessionManager sessionManager, ConsentInfo consentStatusInfo) {
        this.session = sessionManager;
        this.consentInfo = consentStatusInfo;
    }

    @Override
    public void onDismissed(ConsentError error) {
        SessionManager sessionManager;
        Context context;
        Intent intent;

        sessionManager = this.session;

        // CallbackForwarder passes null when ads can be requested with no further step, so only
        // real errors are logged, as "code: message".
        if (error != null)
            Log.w(SessionManager.class.getName(), String.format(
                    "%s: %s", error.code, error.message
            ));

        intent = null;

        // Consent is read from the stored ConsentInfo at this moment, not from when the handler
        // was built.
        if (this.consentInfo.canRequestAds()) {
            context = sessionManager.context;

            MobileAds.a(context, new AdsInitListener());

            intent = new Intent(context, RevealYantraActivity.class);
        }

        context = sessionManager.context;

        if (intent == null)
            intent = new Intent(context, RevealYantraActivity.class);

        context.startActivity(intent);
    }

}
