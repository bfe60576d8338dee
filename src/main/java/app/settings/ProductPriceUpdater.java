/*
 * BillingManager subclass whose only addition is a log line once billing is ready; checkUser uses
 * it to look up prices for its two product ids.
 */
package app.settings;

import android.content.SharedPreferences;
import android.util.Log;

import app.billing.BillingManager;

import com.solrilix.yantra.MainActivity;

public final class ProductPriceUpdater extends BillingManager {

    public ProductPriceUpdater(BaseActivity activity, SharedPreferences prefs) {
        super(activity, prefs);
    }

    @Override
    public final void onBillingReady() {
        Log.i(MainActivity.class.getName(), "Updated product prices.");
    }
}
