// Stand-in for the Mobile Ads SDK's banner AdView: shows a one-line placeholder label in its slot.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.AdLoadRequest;

public class AdView extends FrameLayout
{
    public AdLoadRequest request;

    public AdView(Context context)
    {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    // loadAd
    public void a(AdLoadRequest request)
    {
        this.request = request;
        TextView label = new TextView(getContext());
        label.setGravity(Gravity.CENTER);
        label.setText("1".equals(request.getNetworkExtras().getString("npa"))
                ? "Ad (stand-in banner, non-personalized)" : "Ad (stand-in banner)");
        removeAllViews();
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(View.VISIBLE);
    }
}
