/*
 * Shows a themed DatePickerDialog preset to the given date, or to today when none is given, and
 * reports the picked date to the host activity.
 */
package app.billing;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.solrilix.yantra.R;

import java.util.Calendar;
import java.util.Objects;

public final class DatePickerFragment extends DialogFragment {

    public final Calendar date;

    public DatePickerFragment(Calendar date) {
        this.date = date;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int year, month, day;

        Calendar calendar;

        calendar = this.date;

        if (calendar == null)
            calendar = Calendar.getInstance();

        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // The host activity must implement OnDateSetListener or this cast throws, and
        // requireNonNull throws if the fragment is not attached. MONTH is zero-based, which
        // matches what the dialog expects.
        return new DatePickerDialog(Objects.requireNonNull(getActivity()),
                R.style.DialogTheme,
                (DatePickerDialog.OnDateSetListener) getActivity(),
                year, month, day);
    }
}
