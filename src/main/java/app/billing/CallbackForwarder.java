/*
 * Adapts a stored pair of objects to four callback interfaces. Each entry point casts target and
 * argument to the types it needs and hands off to them, so an instance works only for the callback
 * it was built for. SessionManager, for example, builds one from itself and a ConsentInfo for the
 * consent-update success path. The fields never change after construction.
 */
package app.billing;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import app.consent.ConsentInfo;
import app.messaging.IntentDispatcher;
import app.persistence.RoomQueries;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.consent_sdk.zzbg;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzct;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

public final class CallbackForwarder implements ConsentInfo.SuccessListener, RoomQueries.Function, OnCompleteListener, com.android.billingclient.api.PurchasesResponseListener {

    /**
     * Object the callback delegates to; its expected type depends on which entry point runs.
     */
    public final Object target;
    public final Object argument;

    public CallbackForwarder(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object apply(Object database) {
        RoomQueries queries;
        y3.s_2 eventContext;
        Long contextId;

        queries = (RoomQueries) target;
        eventContext = (y3.s_2) argument;

        // A null id returns false without querying the events table.
        contextId = RoomQueries.getContextId((SQLiteDatabase) database, eventContext);

        if (contextId == null)
            return Boolean.FALSE;

        // SdkInitializer's apply ignores its kind and returns cursor.moveToNext(), so the result
        // is true when this LIMIT 1 query finds at least one row for the context id.
        return (Boolean) RoomQueries.tryWithCursor(queries.getDatabase().rawQuery(
                "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                new String[]{contextId.toString()}), new SdkInitializer(7));
    }

    /**
     * Runs on every completion of the task, successful or not; the task's result is never
     * inspected.
     */
    @Override
    public void onComplete(Task task) {
        IntentDispatcher dispatcher = (IntentDispatcher) target;
        Intent intent = (Intent) argument;
        dispatcher.dispatch(intent);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        SessionManager sessionManager;
        Activity activity;
        ConsentInfo consentStatusInfo;
        ConsentResultHandler resultHandler;
        zzbq formLoader;

        sessionManager = (SessionManager) target;
        consentStatusInfo = (ConsentInfo) argument;

        activity = (Activity) sessionManager.context;
        resultHandler = new ConsentResultHandler(sessionManager, consentStatusInfo);

        // When ads can already be requested, the handler runs at once with a null error; otherwise
        // the handler's onDismissed is passed as the second callback below.
        if (zzc.zza(activity).zzb().canRequestAds()) {
            resultHandler.onDismissed(null);
        } else {
            formLoader = zzc.zza(activity).zzc();
            zzct.zza();
            formLoader.zzb(
                    new zzbg(activity, resultHandler),
                    resultHandler::onDismissed
            );
        }
    }

    /**
     * Consumes each purchase in turn through the listener's manager, passing the Class argument
     * along; an empty list does nothing.
     */
    public void forwardPurchases(List purchases) {
        PurchaseConnectionListener connectionListener;
        Class activity;

        connectionListener = (PurchaseConnectionListener) target;
        activity = (Class) argument;

        for (Purchase purchase : (List<Purchase>) purchases)
            connectionListener.manager.consumePurchase(purchase, activity);
    }

}
