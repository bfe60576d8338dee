// Stand-in for Material's password-toggle end-icon delegate (shrunk name). No job reaches it.
package o7;

import android.widget.EditText;

public class u_2 {
    public EditText f;

    /** Refreshes the end icon's state after the masking changed. */
    public void q() {
        if (f != null) f.refreshDrawableState();
    }
}
