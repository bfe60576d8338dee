/*
 * Billing callback that starts payment for its ReceiptPdfExporter once billing is ready, showing
 * any Exception as an "Error:" toast.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.settings.BaseActivity;

public final class UserUpdateTask extends BillingManager {

    public final Context context2;
    public final ReceiptPdfExporter updater;

    public UserUpdateTask(ReceiptPdfExporter updater, BaseActivity context, SharedPreferences preferences, BaseActivity context2) {
        super(context, preferences);
        this.updater = updater;
        this.context2 = context2;
    }

    @Override
    public final void onBillingReady() {

        try {
            ReceiptPdfExporter.startPayment(updater);
        } catch (Exception e) {
            // The toast uses context2, which may differ from the context given to BillingManager.
            Toast.makeText(this.context2, ("Error: " + e.getMessage()),
                    Toast.LENGTH_LONG).show();

            e.printStackTrace();
        }
    }

}
