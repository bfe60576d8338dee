/*
 * Opens a DatePickerFragment bound to the RevealYantraActivity's calendar when the view is
 * clicked; the host must really be a RevealYantraActivity, or the cast throws.
 */
package app.settings;

import android.view.KeyEvent;
import android.view.View;

import app.billing.DatePickerFragment;

import com.solrilix.yantra.RevealYantraActivity;

public final class DatePickerClickListener implements View.OnClickListener {
	public final KeyEvent.Callback host;

	public DatePickerClickListener(
			KeyEvent.Callback host) {
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		RevealYantraActivity host = (RevealYantraActivity) this.host;
		new DatePickerFragment(host.calendar).show(host.getSupportFragmentManager(), "Date Picker");
	}
}
