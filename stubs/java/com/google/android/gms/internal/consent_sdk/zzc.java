// Stand-in for the UMP SDK's per-process holder (shrunk name): one ConsentInfo and form loader per
// application.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

import app.consent.ConsentInfo;

public final class zzc
{
    private static zzc instance;

    public final Context application;
    public final ConsentInfo info = new ConsentInfo();
    public final zzbq formLoader = new zzbq();

    private zzc(Context application)
    {
        this.application = application;
    }

    public static synchronized zzc zza(Context context)
    {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application)
            instance = new zzc(application);
        return instance;
    }

    public ConsentInfo zzb()
    {
        return info;
    }

    public zzbq zzc()
    {
        return formLoader;
    }
}
