// Stand-in for Material's clear-text end-icon delegate (shrunk name). No job reaches it.
package o7;

import android.widget.EditText;

public class f_2 {
    public EditText i;

    /** Refreshes the end icon's state after the text changed. */
    public void q() {
        if (i != null) i.refreshDrawableState();
    }
}
