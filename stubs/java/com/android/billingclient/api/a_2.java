// Stand-in for Google Play Billing's BillingClient (shrunk name): an in-process store with its own
// small catalog. It takes no payment: a purchase answers "billing unavailable", except the one next
// purchase a test lets through with letNextPurchaseThrough(). Bought, not yet consumed purchases are
// kept in the app's SharedPreferences file "billing_standin" (product id -> purchase JSON).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 extends android.support.v4.media.a_2
{
    // The store's catalog (in-app products): product id -> {title, formatted price}.
    public static final LinkedHashMap<String, String[]> catalog = new LinkedHashMap<>();

    static
    {
        catalog.put("no_ads", new String[]{"Remove ads", "$1.99"});
        catalog.put("download_pdf", new String[]{"Yantra PDF download", "$0.99"});
    }

    // Set only by tests, through letNextPurchaseThrough().
    private static volatile boolean letThrough;

    public final Context context;
    public final PurchasesUpdatedListener listener;
    public final BillingEventLogger j = new BillingEventLogger();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "BillingClient");
        thread.setDaemon(true);
        return thread;
    });
    // Product details supported: true while connected.
    public boolean u;
    // 0 disconnected, 2 connected, 3 closed.
    public int state;

    public a_2(Context context, PurchasesUpdatedListener listener)
    {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Test-only: the next launchBillingFlow completes with a purchase (result 0) instead of
     * answering that the store takes no payment. Nothing in the app calls it.
     */
    public static void letNextPurchaseThrough()
    {
        letThrough = true;
    }

    @Override
    public void I(final h2.a_2 stateListener)
    {
        final c_2 result;
        if (state == 3)
            result = e.i;
        else
        {
            state = 2;
            u = true;
            result = new c_2(0, "");
        }
        handler.post(() -> stateListener.a(result));
    }

    @Override
    public void z()
    {
        state = 3;
        u = false;
        executor.shutdown();
    }

    public boolean K()
    {
        return state == 2;
    }

    public Handler L()
    {
        return handler;
    }

    public c_2 M()
    {
        return K() ? new c_2(6, "Error") : e.i;
    }

    /**
     * Runs task on the client's thread; if it is not done after timeoutMs, it is cancelled and
     * onTimeout runs on handler. Null when the task cannot be scheduled.
     */
    public Future<?> O(Callable<?> task, long timeoutMs, final Runnable onTimeout, Handler handler)
    {
        if (!K()) return null;
        final Future<?> future;
        try
        {
            future = executor.submit(task);
        }
        catch (RejectedExecutionException ex)
        {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone())
            {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMs);
        return future;
    }

    public SharedPreferences store()
    {
        return context.getSharedPreferences("billing_standin", Context.MODE_PRIVATE);
    }

    // The purchases the store holds: bought and not yet consumed.
    public List<Purchase> ownedPurchases()
    {
        ArrayList<Purchase> list = new ArrayList<>();
        try
        {
            for (Object json : store().getAll().values())
                list.add(new Purchase((String) json));
        }
        catch (JSONException ex)
        {
            throw new IllegalStateException(ex);
        }
        return list;
    }

    // Removes the purchase with this token; false when the store holds none.
    public boolean consume(String purchaseToken)
    {
        for (Purchase purchase : ownedPurchases())
        {
            if (purchase.c.optString("purchaseToken").equals(purchaseToken))
            {
                store().edit().remove(purchase.c.optString("productId")).commit();
                return true;
            }
        }
        return false;
    }

    /**
     * The outcome reaches the PurchasesUpdatedListener, posted: "billing unavailable" (3), or, once
     * after letNextPurchaseThrough(), 0 with the new purchase.
     */
    public c_2 launchBillingFlow(Activity activity, SkuDetails details)
    {
        if (!K()) return e.i;
        c_2 result = new c_2(3, "Billing unavailable: the stand-in store takes no payment");
        List<Purchase> purchases = null;
        if (letThrough)
        {
            letThrough = false;
            try
            {
                JSONObject json = new JSONObject();
                json.put("orderId", "GPA.STANDIN-" + UUID.randomUUID());
                json.put("productId", details.productId);
                json.put("purchaseToken", UUID.randomUUID().toString());
                json.put("purchaseTime", System.currentTimeMillis());
                json.put("purchaseState", 1);
                store().edit().putString(details.productId, json.toString()).commit();
                purchases = Collections.singletonList(new Purchase(json.toString()));
            }
            catch (JSONException ex)
            {
                throw new IllegalStateException(ex);
            }
            result = new c_2(0, "");
        }
        final c_2 outcome = result;
        final List<Purchase> bought = purchases;
        handler.post(() -> listener.onPurchasesUpdated(outcome, bought));
        return new c_2(0, "");
    }
}
