// Stand-in for the UMP SDK's consent form loader (shrunk name): there is no form to load, so the
// "load and show" step is told at once, posted.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

import app.consent.ConsentDialog;

public final class zzbq
{
    public void zzb(final zzbg onLoaded, ConsentDialog.DismissListener onFailed)
    {
        new Handler(Looper.getMainLooper()).post(onLoaded::onFormLoaded);
    }
}
