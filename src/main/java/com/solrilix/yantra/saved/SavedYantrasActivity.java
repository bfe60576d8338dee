package com.solrilix.yantra.saved;

import android.os.Bundle;
import android.view.Menu;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.solrilix.yantra.R;

import app.network.NetworkRequest;
import app.settings.BaseActivity;

import savedlist.ActivityDelegate;

/**
 * Lists the yantras the user revealed, as the server returns them; ActivityDelegate fills the list.
 */
public class SavedYantrasActivity extends BaseActivity {
    public ProgressBar progressBar;
    public RecyclerView savedYantrasList;

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_yantras);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        progressBar = findViewById(R.id.progressBarSavedYantras);
        // Shown from the start, before the request below is sent.
        progressBar.setVisibility(ProgressBar.VISIBLE);
        savedYantrasList = findViewById(R.id.savedYantrasList);
        // Set before the request goes out, since a RecyclerView lays nothing out without a layout
        // manager.
        savedYantrasList.setLayoutManager(new LinearLayoutManager(this));
        // A row's reward prompt shows this ad, so it is loaded before any row can be tapped.
        loadRewardedAd(0);
        AdView mAdView = findViewById(R.id.adViewSavedYantras);
        loadBanner(mAdView);

        String url = getString(R.string.api_base_url) + getString(R.string.api_saved_yantras);
        NetworkRequest.GetBuilder builder = new NetworkRequest.GetBuilder<>(url);
        builder.userAgent = System.getProperty("http.agent");
        // The token stored at sign-in. With no session stored, this passes null.
        builder.addHeader("Authorization", prefs.getString("jwtToken", null));
        builder.priority = 2;
        // Answered asynchronously: onCreate returns without waiting for it.
        new NetworkRequest<>(builder).send(new ActivityDelegate(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Shares the reveal screen's menu resource.
        getMenuInflater().inflate(R.menu.menu_reveal, menu);
        return true;
    }
}
