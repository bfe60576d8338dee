/*
 * Network callback for a user update. A reply with "changed" true leads to updater.exportPdf,
 * while any other outcome shows a toast on the updater's context.
 */
package app.billing;

import android.widget.Toast;

import app.network.listener.NetworkCallback;
import app.network.error.NetworkError;

import com.solrilix.yantra.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserUpdateCallback implements NetworkCallback {

    public final ReceiptPdfExporter updater;

    public UserUpdateCallback(ReceiptPdfExporter updater) {
        this.updater = updater;
    }

    @Override
    public void onSuccess(JSONObject result) {
        ReceiptPdfExporter updater;
        Throwable throwable;

        updater = this.updater;

        try {

            // A reply without "changed" throws JSONException and is reported by its message, the
            // same way as an IOException from the export.
            if (result.getBoolean("changed")) {
                updater.exportPdf();
                return;
            }

            Toast.makeText(updater.context, updater.context.getString(R.string.error_update_user),
                    Toast.LENGTH_LONG).show();

        } catch (JSONException | IOException e) {
            throwable = e;

            Toast.makeText(updater.context, throwable.getMessage(),
                    Toast.LENGTH_LONG).show();

            throwable.printStackTrace();
        }
    }

    @Override
    public void onError(NetworkError error) {
        ReceiptPdfExporter updater = this.updater;
        // errorBody is appended straight after the localized error text.
        Toast.makeText(updater.context, updater.context.getString(R.string.error_update_user) +
                        error.errorBody,
                Toast.LENGTH_LONG).show();

        error.printStackTrace();
    }

}
