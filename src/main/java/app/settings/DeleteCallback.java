/*
 * Handles the reply to a request sent from the settings screen. A success clears every stored
 * preference, opens the login screen and finishes the settings activity; an error shows a toast
 * with the server's error detail and leaves stored data in place.
 */
package app.settings;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.network.error.NetworkError;
import app.network.listener.NetworkCallback;

import com.solrilix.yantra.LoginActivity;
import com.solrilix.yantra.R;
import com.solrilix.yantra.SettingsActivity;

import org.json.JSONObject;

public final class DeleteCallback implements NetworkCallback {

    public final BaseActivity activity;
    public final ProgressBar progressBar;

    public DeleteCallback(SettingsActivity activity) {
        this.activity = activity;
        this.progressBar = null;
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.prefs.edit().clear().apply();

        // The intent uses the activity's self-reference field, which BaseActivity.onCreate sets.
        Intent intent = new Intent(activity.activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onError(NetworkError error) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        Toast.makeText(activity.activity, activity.getString(R.string.error_delete) + error.errorDetail, Toast.LENGTH_LONG).show();
        error.printStackTrace();
    }
}
