// Stand-in for the Facebook SDK's WebDialog (shrunk name): a plain dialog. No job reaches it.
package i3;

import android.app.Dialog;
import android.content.Context;

public class j0_2 extends Dialog {
    public j0_2(Context context) {
        super(context);
    }
}
