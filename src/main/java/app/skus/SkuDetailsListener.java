package app.skus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.solrilix.yantra.R;

import app.billing.PurchaseConnectionListener;

import java.util.List;

/**
 * After the SKU query, launches the purchase of the first item; the outcome arrives through the
 * client's PurchasesUpdatedListener.
 */
public final class SkuDetailsListener implements SkuDetailsResponseListener
{
    public final PurchaseConnectionListener owner;

    public SkuDetailsListener(PurchaseConnectionListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void f(List<SkuDetails> details)
    {
        // This context is also cast to Activity for the billing flow below, so it must be one.
        Context context = owner.manager.context;
        // A failed query gives null, an unknown product an empty list.
        if (details == null || details.isEmpty())
        {
            Toast.makeText(context, context.getString(R.string.payment_service_not_available), Toast.LENGTH_LONG).show();
            // Without a target activity, the toast is all the user gets.
            if (owner.targetActivity != null)
            {
                context.startActivity(new Intent(context, owner.targetActivity));
            }
            return;
        }
        com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) owner.manager.billingClient;
        // Only the first SKU is launched; any others in the list are ignored.
        com.android.billingclient.api.c_2 result = client.launchBillingFlow((Activity) context, details.get(0));
        // Any a other than 0 shows the toast. Unlike the empty-list case, no activity is started.
        if (result.a != 0)
        {
            Toast.makeText(context, context.getString(R.string.payment_service_not_available), Toast.LENGTH_LONG).show();
        }
    }
}
