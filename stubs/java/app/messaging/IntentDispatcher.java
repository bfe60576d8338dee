// Stand-in for Firebase Messaging's intent hand-off (readable name): delivers the intent inside the app.
package app.messaging;

import android.content.Context;
import android.content.Intent;

public final class IntentDispatcher {

    public final Context context;

    public IntentDispatcher(Context context) {
        this.context = context;
    }

    public void dispatch(Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
