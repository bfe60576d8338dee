/*
 * Shows a long snackbar anchored on the clicked view, with a fixed message and an action that has
 * no click listener.
 */
package savedlist;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

final public class SnackbarActionListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG).setAction("Action", null).show();
    }
}
