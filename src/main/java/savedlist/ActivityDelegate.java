/*
 * Receives the result of the saved-list request through the a_2 callbacks. On success it turns
 * each element of the JSON array into a SavedYantraDTO with Gson and sets a new
 * YantraHistoryAdapter on the list view. On error it shows a toast with the error detail. Both
 * paths first hide the progress bar.
 */
package savedlist;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.network.error.NetworkError;

import com.google.gson.Gson;
import com.solrilix.yantra.R;
import com.solrilix.yantra.saved.SavedYantrasActivity;
import com.solrilix.yantra.saved.dto.SavedYantraDTO;

import java.util.ArrayList;

import n2.a_2;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds the activity so a_2 can be passed wherever that interface is expected; fills the saved
 * list from the server's array.
 */
final public class ActivityDelegate implements a_2
{
    public final SavedYantrasActivity activity;

    public ActivityDelegate(SavedYantrasActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray response)
    {
        // The progress bar is hidden before parsing, so it also disappears when the array cannot
        // be parsed.
        activity.findViewById(R.id.progressBarSavedYantras).setVisibility(View.GONE);
        try
        {
            ArrayList<SavedYantraDTO> list = new ArrayList<>();
            Gson gson = new Gson();
            // An empty array yields an empty list, and the new adapter then shows no rows in place
            // of any earlier adapter.
            for (int i = 0; i < response.length(); i++)
                list.add(gson.fromJson(response.getJSONObject(i).toString(), SavedYantraDTO.class));
            RecyclerView recyclerView = activity.findViewById(R.id.savedYantrasList);
            recyclerView.setAdapter(new YantraHistoryAdapter(list, activity, activity.prefs));
        }
        catch (JSONException e)
        {
            // One bad element aborts the whole list: no adapter is set, so nothing from a partly
            // parsed array is shown.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onError(NetworkError error)
    {
        activity.findViewById(R.id.progressBarSavedYantras).setVisibility(View.GONE);
        // The error_saved_yantras text is joined directly to errorDetail, with no separator added
        // here.
        Toast.makeText(activity, activity.getString(R.string.error_saved_yantras) + error.errorDetail,
                Toast.LENGTH_LONG).show();
        error.printStackTrace();
    }
}
