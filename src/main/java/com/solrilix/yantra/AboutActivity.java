package com.solrilix.yantra;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import app.settings.BaseActivity;

/**
 * Screen with a toolbar and one banner ad; it shows no progress indicator, so getProgressBar
 * returns null.
 */
public class AboutActivity extends BaseActivity {
    @Override
    public ProgressBar getProgressBar() {return null;}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // The banner is loaded only after the layout has been set, because the view must exist
        // before it can be found.
        AdView mAdView = findViewById(R.id.adViewAbout);
        loadBanner(mAdView);
    }
}
