// Stand-in for Material's dropdown end-icon delegate (shrunk name). No job reaches it.
package o7;

import android.widget.AutoCompleteTextView;

public class m_2 {
    public AutoCompleteTextView e;

    /** Shows the dropdown, or hides it when showing. */
    public void u() {
        if (e == null) return;
        if (e.isPopupShowing()) e.dismissDropDown();
        else e.showDropDown();
    }
}
