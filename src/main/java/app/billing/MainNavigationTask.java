/*
 * Billing callback that, once billing reports ready, marks the user as ad-free on the server
 * through SessionManager.updateUser and opens MainActivity.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.solrilix.yantra.MainActivity;

public final class MainNavigationTask extends BillingManager {

    public final SessionManager session;

    public MainNavigationTask(Context context, SharedPreferences preferences, SessionManager sessionManager) {
        super(context, preferences);
        this.session = sessionManager;
    }

    @Override
    public final void onBillingReady() {
        SessionManager sessionManager;
        Context context;

        sessionManager = this.session;

        sessionManager.updateUser("noAds", true, MainActivity.class);

        context = sessionManager.context;

        // MainActivity is started at once, without waiting for the update request; NEW_TASK is
        // needed when the session context is not an Activity.
        context.startActivity(new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

}
