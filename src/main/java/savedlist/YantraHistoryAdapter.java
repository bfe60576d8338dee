/*
 * Lists saved yantras and handles taps on each row. The adapter inflates one YantraViewHolder per
 * row and gives it the same list, context and preferences. onBindViewHolder writes a one-based
 * index and a title built from the bought date. A tap reads the noAds preference and either opens
 * SelectedYantraActivity at once or shows a reward dialog whose kind 0 DialogClickListener gets
 * the holder. Both the binder and the holder read the list by position, so it must not change
 * without notifying the adapter.
 */
package savedlist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrilix.yantra.R;
import com.solrilix.yantra.RevealYantraActivity;
import com.solrilix.yantra.SelectedYantraActivity;
import com.solrilix.yantra.saved.SavedYantrasActivity;
import com.solrilix.yantra.saved.dto.SavedYantraDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final public class YantraHistoryAdapter extends RecyclerView.Adapter
{
    /**
     * Shared by reference with every holder, which reads it by adapter position when tapped.
     */
    public final List<SavedYantraDTO> yantras;

    public final Context context;

    public final SharedPreferences preferences;

    public YantraHistoryAdapter(ArrayList<SavedYantraDTO> yantras, SavedYantrasActivity context,
                                SharedPreferences preferences)
    {
        this.yantras = yantras;
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saved_yantra_item, parent, false);
        return new YantraViewHolder(view, context, yantras, preferences);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        YantraViewHolder holder = (YantraViewHolder) viewHolder;
        SavedYantraDTO yantraDTO = yantras.get(position);
        // Positions are zero-based, so the row at position 0 shows 1.
        String i = "" + (position + 1);
        holder.indexView.setText(i);
        // getInstance starts from the current time, so only year, month and day are replaced and
        // the time of day stays that of binding.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, yantraDTO.getBoughtYantra().getYear());
        // The minus one maps a stored month of 3 to Calendar index 2, which Calendar reads as
        // March.
        calendar.set(Calendar.MONTH, yantraDTO.getBoughtYantra().getMonth() - 1);
        calendar.set(Calendar.DATE, yantraDTO.getBoughtYantra().getDay());
        String formattedDate = RevealYantraActivity.displayDateFormat.format(calendar.getTime());
        // The formatted date is the only format argument passed to the saved_item_yantra_title
        // string.
        String title = holder.indexView.getResources()
                .getString(R.string.saved_item_yantra_title, formattedDate);
        holder.titleView.setText(title);
    }

    @Override
    public final int getItemCount()
    {
        return yantras.size();
    }

    /* Inner class */

    public static final class YantraViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public static final int DEFAULT_INDEX = 0;

        public final Context context;

        public final List<SavedYantraDTO> yantras;

        public final SharedPreferences preferences;

        public final TextView indexView;

        public final TextView titleView;

        public YantraViewHolder(View view, Context context, List<SavedYantraDTO> yantras,
                                SharedPreferences preferences)
        {
            super(view);
            this.yantras = yantras;
            this.context = context;
            this.preferences = preferences;
            // The holder is the listener for taps anywhere on the row view.
            view.setOnClickListener(this);
            indexView = view.findViewById(R.id.saved_yantra_idx);
            titleView = view.findViewById(R.id.saved_yantra_title);
        }

        public void openSelectedYantra()
        {
            // The holder's current adapter position; with no adapter the position is -1
            // and yantras.get throws IndexOutOfBoundsException.
            int position = getBindingAdapterPosition();
            SavedYantraDTO yantraDTO = yantras.get(position);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, yantraDTO.getBoughtYantra().getYear());
            calendar.set(Calendar.MONTH, yantraDTO.getBoughtYantra().getMonth() - 1);
            calendar.set(Calendar.DATE, yantraDTO.getBoughtYantra().getDay());
            Intent intent = new Intent(context, SelectedYantraActivity.class);
            // The same date is sent twice: as dob in the ISO format and as displayDate in the
            // display format used for the row title.
            intent.putExtra("dob", RevealYantraActivity.isoDateFormat.format(calendar.getTime()));
            intent.putExtra("displayDate", RevealYantraActivity.displayDateFormat.format(calendar.getTime()));
            context.startActivity(intent);
        }

        @Override
        public final void onClick(View view)
        {
            // A missing noAds value is handled like any value other than "true": the reward dialog
            // is shown.
            String noAdsFlag = preferences.getString("noAds", null);
            if (noAdsFlag != null)
            {
                // The comparison is case-sensitive, so "TRUE" still shows the dialog.
                if (noAdsFlag.equals("true"))
                {
                    openSelectedYantra();
                }
                else
                {
                    // One listener serves both buttons; kind 0 makes it treat this holder as its
                    // target and use the holder's context.
                    DialogInterface.OnClickListener listener = new DialogClickListener(this, 0);
                    new AlertDialog.Builder(context)
                            .setMessage(context.getString(R.string.dialog_reward_title))
                            .setPositiveButton(context.getString(R.string.dialog_yes), listener)
                            .setNegativeButton(context.getString(R.string.dialog_no), listener)
                            .show();
                }
            }
            else
            {
                // Same dialog as the branch for a stored value other than "true", here because no
                // noAds value is stored.
                DialogInterface.OnClickListener listener = new DialogClickListener(this, 0);
                new AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.dialog_reward_title))
                        .setPositiveButton(context.getString(R.string.dialog_yes), listener)
                        .setNegativeButton(context.getString(R.string.dialog_no), listener)
                        .show();
            }
        }

    }
}
