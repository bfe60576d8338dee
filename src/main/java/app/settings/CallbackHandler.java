/*
 * Bundles unrelated callbacks into one class whose two untyped fields, owner and data, are cast
 * differently by each callback, so the constructor arguments must match the callback that will
 * fire. As a preference click it revokes ad consent and hides the Preference passed as data. As an
 * OnCompleteListener it takes the task started by ReviewOrAdsListener and launches the review
 * screen or shows an error. As a PurchasesUpdatedListener it consumes finished purchases, or
 * reports a cancel or failure and reopens an activity.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import androidx.preference.Preference;

import app.billing.BillingManager;
import app.billing.SessionManager;

import com.android.billingclient.api.Purchase;
import com.solrilix.yantra.R;
import com.solrilix.yantra.SettingsActivity;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.util.List;

import y3.s_2;

public final class CallbackHandler implements Preference.OnPreferenceClickListener,
        OnCompleteListener, g4.b_2.a_2, com.android.billingclient.api.PurchasesUpdatedListener {
    /**
     * Holds the settings fragment, an e4.j_2 or a BillingManager, depending on which callback
     * runs; any other type fails with ClassCastException at the cast.
     */
    public final Object owner;
    public final Object data;

    public CallbackHandler(Object owner, Object data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        //revoke
        SettingsActivity.SettingsFragment fragment = ((SettingsActivity.SettingsFragment) owner);
        String message = fragment.getString(R.string.settings_ads_consent_revoked);
        SessionManager listener = fragment.preferenceListener;
        zzc.zza(listener.context).zzb().reset();
        listener.nonPersonalized = true;
        SharedPreferences.Editor editor = listener.prefs.edit();
        // Removing the key leaves no stored choice, while the in-memory flag above stays true for
        // the rest of this session.
        editor.remove("nonPersonalizedAds");
        editor.apply();
        listener.updateUser("nonPersonalizedAds", false, null);
        Toast.makeText(listener.context, message, Toast.LENGTH_LONG).show();
        ((Preference) data).setVisible(false);
        return true;
    }

    @Override
    public Object c() {
        return ((e4.j_2) owner).c.K((s_2) data);
    }

    @Override
    public void onComplete(Task aTask) {
        SettingsActivity.SettingsFragment fragment = ((SettingsActivity.SettingsFragment) owner);
        // data is the object built in ReviewOrAdsListener; its b field is handed to the result
        // receiver below as a Handler.
        h1.g_2 reviewManager = (h1.g_2) data;
        if (aTask.isSuccessful()) {
            // We got the ReviewInfo object
            x7.a_2 reviewInfo = (x7.a_2) aTask.getResult();
            Activity activity = (SettingsActivity) fragment.context;
            Task flow;
            // When this check is true no screen is launched and the flow completes at once with a
            // null result, so ReportCallback still runs.
            if (reviewInfo.e()) {
                flow = Tasks.forResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.d());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                // The task of this source goes to ReportCallback, so that callback fires only when
                // the receiver placed in the intent completes the source.
                TaskCompletionSource source = new TaskCompletionSource<>();
                intent.putExtra("result_receiver", new x7.d_2((Handler) reviewManager.b, source));
                activity.startActivity(intent);
                flow = source.getTask();
            }
            flow.addOnCompleteListener(new ReportCallback(1));
        } else {
            Toast.makeText(fragment.context, fragment.context.getString(R.string.error_rate), Toast.LENGTH_SHORT).show();
        }
    }

    public void onPurchasesUpdated(com.android.billingclient.api.c_2 billingResult, List<Purchase> purchases) {
        BillingManager manager = (BillingManager) owner;
        // data is the activity class to reopen after a cancel or failure; null skips the relaunch
        // but still shows the toast.
        @SuppressWarnings("unchecked") Class<Activity> activityClass = (Class<Activity>) data;
        Context context = manager.context;
        // response code 0: purchase completed
        if ((billingResult.a == 0)
                && (purchases != null)) {
            for (Purchase purchase : purchases) {
                // Each purchase is consumed separately and receives the same activity class.
                manager.consumePurchase(purchase, activityClass);
            }
        } else if (billingResult.a == 1) {
            // response code 1: canceled by the user
            Toast.makeText(context, context.getString(R.string.payment_canceled), Toast.LENGTH_LONG).show();
            if (activityClass != null) {
                Intent intent = new Intent(context, activityClass);
                context.startActivity(intent);
            }
        } else {
            Toast.makeText(context, context.getString(R.string.payment_not_completed), Toast.LENGTH_LONG).show();
            if (activityClass != null) {
                Intent intent = new Intent(context, activityClass);
                context.startActivity(intent);
            }
        }
    }
}
