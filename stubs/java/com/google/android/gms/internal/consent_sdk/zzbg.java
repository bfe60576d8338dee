// Stand-in for the UMP SDK's "load and show" form step (shrunk name): with no form to show, the
// listener hears a plain dismissal.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import app.consent.ConsentDialog;

public final class zzbg
{
    public final Activity activity;
    public final ConsentDialog.DismissListener listener;

    public zzbg(Activity activity, ConsentDialog.DismissListener listener)
    {
        this.activity = activity;
        this.listener = listener;
    }

    public void onFormLoaded()
    {
        listener.onDismissed(null);
    }
}
