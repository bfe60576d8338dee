// Stand-in for the Facebook SDK's DeviceAuthDialog (shrunk name): a progress view with a Cancel button; cancel
// closes the dialog and finishes the host with a canceled result. No job reaches it.
package s3;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

/**
 * No device code is requested or polled, unlike the SDK dialog.
 */
public class f_2 extends DialogFragment {
    public Dialog k0;
    public n_2.d_2 z0;

    public View f0(boolean smartLogin) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new ProgressBar(requireContext()));
        Button cancel = new Button(requireContext());
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> g0());
        layout.addView(cancel);
        return layout;
    }

    public void m0(n_2.d_2 request) {
        z0 = request;
    }

    public void g0() {
        if (k0 != null) k0.dismiss();
        Activity host = getActivity();
        if (host != null) {
            host.setResult(Activity.RESULT_CANCELED);
            host.finish();
        }
    }
}
