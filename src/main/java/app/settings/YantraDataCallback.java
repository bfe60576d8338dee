/*
 * Handles the server's answer for the selected yantra. It parses boughtYantra with Gson and
 * appends the stored download code to the download menu title once. For each row of the yantra
 * array it fills the cell, details number, title and description views found by cellIdx and
 * attaches a YantraCellClickListener. A network error shows a toast and returns to MainActivity.
 */
package app.settings;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.solrilix.yantra.MainActivity;
import com.solrilix.yantra.R;
import com.solrilix.yantra.SelectedYantraActivity;
import com.solrilix.yantra.saved.dto.BoughtYantra;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class YantraDataCallback implements app.network.listener.NetworkCallback {
	public final SelectedYantraActivity activity;

	public YantraDataCallback(SelectedYantraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(JSONObject response) {
		SelectedYantraActivity activity = this.activity;
		try {
			activity.boughtYantra = new Gson().fromJson(response.get("boughtYantra").toString(), BoughtYantra.class);
			// titleDecorated keeps the code from being appended twice; with no stored code the
			// title gets " ()" appended.
			if ((activity.downloadMenuItem != null) && !activity.titleDecorated
					&& (activity.boughtYantra != null) && !activity.boughtYantra.isMobilePayed()
			) {
				String downloadCode = activity.prefs.getString("download_pdf_code", "");
				activity.downloadMenuItem.setTitle(
						activity.downloadMenuItem.getTitle() + " (" + downloadCode + ")"
				);
				activity.titleDecorated = true;
			}
			JSONArray yantraRows = response.getJSONArray("yantra");
			for (int i = 0; i < yantraRows.length(); i++) {
				JSONObject yantraRow = (JSONObject) yantraRows.get(i);
				// cellIdx must be a JSON string and cellValue an integer; other types throw
				// ClassCastException, which the JSONException handler does not catch.
				String cellIdx = (String) yantraRow.get("cellIdx");
				int cellValue = (Integer) yantraRow.get("cellValue");

				// Views are looked up by a prefix plus cellIdx, so cellIdx "3" uses "yantra_3",
				// "yantra_details_number_3" and so on; a missing view is skipped.
				TextView yantraView = (TextView) SelectedYantraActivity.yantraViewsById.get("yantra_" + cellIdx);
				if (yantraView != null) {
					yantraView.setText(cellValue+"");
					TextView detailsNumberView = (TextView) SelectedYantraActivity.yantraViewsById.get("yantra_details_number_" + cellIdx);
					if (detailsNumberView != null) {
						detailsNumberView.setText(cellValue + "");
						// The listener is attached only when both the cell and its details number
						// view exist.
						yantraView.setOnClickListener(
								new YantraCellClickListener(this, detailsNumberView, yantraView, yantraRows, i)
						);
					}
				}
				TextView detailsTitleView = (TextView) SelectedYantraActivity.yantraViewsById.get("yantra_details_title_" + cellIdx);
				if (detailsTitleView != null) {
					detailsTitleView.setText((String) yantraRow.get("cellTitle"));
				}
				TextView detailsDescView = (TextView) SelectedYantraActivity.yantraViewsById.get("yantra_details_desc_" + cellIdx);
				if (detailsDescView != null) {
					detailsDescView.setText((String) yantraRow.get("cellComment"));
				}
			}
		} catch (JSONException e) {
			// Rows filled before the failing one keep their new values.
			Toast.makeText(activity, activity.getString(R.string.error_calculate_yantra) + e.getMessage(), Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}

	@Override
	public final void onError(app.network.error.NetworkError error) {
		SelectedYantraActivity activity = this.activity;
		Toast.makeText(activity, activity.getString(R.string.error_calculate_yantra) + error.errorDetail, Toast.LENGTH_LONG).show();
		error.printStackTrace();
		// Starting MainActivity and then finishing removes this screen from the back stack after a
		// failed load.
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
