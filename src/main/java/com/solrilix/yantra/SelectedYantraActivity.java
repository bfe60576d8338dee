package com.solrilix.yantra;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.solrilix.yantra.saved.dto.BoughtYantra;
import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.settings.BaseActivity;
import app.settings.YantraDataCallback;

/**
 * Shows the computed yantra for the date passed in the "dob" extra.
 */
public class SelectedYantraActivity extends BaseActivity {
    /**
     * These lists are static. Every onCreate clears them and adds the current views, so they hold
     * the newest screen's views only.
     */
    public static final ArrayList yantraViews = new ArrayList<TextView>();
    public static final HashMap yantraViewsById = new HashMap<String, TextView>();
    public ProgressBar progressBar;
    public MenuItem downloadMenuItem;
    public BoughtYantra boughtYantra;
    public NestedScrollView scrollView;
    public boolean titleDecorated = false;

    @Override
    public ProgressBar getProgressBar() {
        return this.progressBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_yantra);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String avatarUrl = prefs.getString("avatar", null);
        boolean hasAvatarUrl = avatarUrl != null && avatarUrl.contains("http");
        if (hasAvatarUrl) {
            CircleImageView imageView = findViewById(R.id.profile_image);
            Picasso.get().load(avatarUrl).into(imageView);
        }

        this.progressBar = findViewById(R.id.progressBarSelectedYantra);
        progressBar.setVisibility(ProgressBar.GONE);
        scrollView = findViewById(R.id.selected_yantra_scrolling);

        yantraViews.clear();
        yantraViewsById.clear();
        collectTextViews(null);
        Iterator yantraViews = SelectedYantraActivity.yantraViews.iterator();
        while (yantraViews.hasNext()) {
            TextView view = (TextView) yantraViews.next();

            int id = view.getId();
            // Views without an id are skipped. The key is the resource entry name, such as
            // "yantra_3", which is the form highlightOtherCells looks up.
            String stringId = view.getId() > 0 ? view.getResources().getResourceEntryName(id) : null;
            if (stringId != null) {
                yantraViewsById.put(stringId, view);
            }
        }

        Bundle extras = getIntent().getExtras();
        String dob;
        if (extras != null && (dob = extras.getString("dob")) != null) {
            // Expects yyyy-MM-dd. The month is sent as written there, 1 to 12, so March is sent as 3.
            String[] els = dob.split("-");
            int year = Integer.parseInt(els[0]);
            int month = Integer.parseInt(els[1]);
            int day_of_month = Integer.parseInt(els[2]);
            String token = this.prefs.getString("jwtToken", null);
            // Without a token the screen goes back to the start and sends no request.
            if (token == null) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            }

            String birthdate = extras.getString("displayDate");
            String intro = getString(R.string.intro_activity_selected_yantra, birthdate);
            TextView textView = findViewById(R.id.yantra_intro);
            textView.setText(intro);

            // The locale is turned into a language tag. For example, "en_US" becomes "en-US".
            String acceptLanguage = Locale.getDefault().toString();
            if (acceptLanguage.contains("_")) {
                acceptLanguage = acceptLanguage.replace("_", "-");
            }

            String url = this.getString(R.string.api_base_url)
                    .concat("/yantra/calculate/day/")
                    .concat(Integer.toString(day_of_month))
                    .concat("/month/")
                    .concat(Integer.toString(month))
                    .concat("/year/")
                    .concat(Integer.toString(year));
            app.network.NetworkRequest.GetBuilder builder = new app.network.NetworkRequest.GetBuilder<>(url);
            builder.userAgent = System.getProperty("http.agent");
            builder.addHeader("Authorization", token);
            builder.addHeader("Accept-Language", acceptLanguage);
            builder.priority = 2;
            app.network.NetworkRequest networkRequest = new app.network.NetworkRequest<>(builder);
            networkRequest.send(new YantraDataCallback(this));
        } else {
            String err = getString(R.string.error_calculate_yantra);
            Toast.makeText(this, err, Toast.LENGTH_LONG).show();
            Log.e(SettingsActivity.class.getName(), err);
        }

        AdView mAdView = findViewById(R.id.adViewSelectedYantras);
        loadBanner(mAdView);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, RevealYantraActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selected_yantra, menu);
        this.downloadMenuItem = menu.getItem(0);
        // The code is added to the title only once per instance, and only for a yantra that was
        // not paid on mobile.
        if (!this.titleDecorated && this.boughtYantra != null &&
                !this.boughtYantra.isMobilePayed()) {
            String code = this.prefs.getString("download_pdf_code", "");
            this.downloadMenuItem.setTitle(this.downloadMenuItem.getTitle() + " (" + code + ")");
            this.titleDecorated = true;
        }
        return true;
    }

    /**
     * Resets every cell except adjacent_cell_idx to the default cell background. Cells with no
     * matching view are skipped.
     */
    public static void highlightOtherCells(SelectedYantraActivity ctx, JSONArray yantra, int adjacent_cell_idx) throws JSONException {
        for (int idx = 0; idx < yantra.length(); idx++) {
            if (idx != adjacent_cell_idx) {
                JSONObject yantraCell = (JSONObject) yantra.get(idx);
                String cellIdxString = (String) yantraCell.get("cellIdx");
                String viewId = "yantra_" + cellIdxString;
                TextView cellView = (TextView) SelectedYantraActivity.yantraViewsById.get(viewId);
                if (cellView != null) {
                    cellView.setBackground(ctx.getDrawable(R.drawable.cell_shape));
                }
            }
        }
    }

    /**
     * Depth-first walk that collects TextViews. A TextView that is also a ViewGroup is collected
     * and not descended into.
     */
    public void collectTextViews(ViewGroup subview) {
        if (subview == null) {
            subview = findViewById(R.id.selected_yantra_scrolling);
        }

        for (int idx = 0; idx < subview.getChildCount(); idx++) {
            View child = subview.getChildAt(idx);
            if (child instanceof TextView) {
                TextView cell = (TextView) child;
                yantraViews.add(cell);
            } else if (child instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) child;
                collectTextViews(viewGroup);
            }
        }
    }

    // Adds the view's position to the offset, walking up the parents until the scroll view is reached.
    public static void accumulateOffset(NestedScrollView scrollView, ViewParent parent, View coordinate2Display, Point offset) {
        // Sums left and top offsets up the parent chain. The parent must be a ViewGroup, and the
        // scroll view must be an ancestor, or the cast fails.
        ViewGroup parentGroup = (ViewGroup) parent;
        int newLeft = coordinate2Display.getLeft();
        int newTop = coordinate2Display.getTop();
        offset.x += newLeft;
        offset.y += newTop;
        if (!parentGroup.equals(scrollView)) {
            accumulateOffset(scrollView, parentGroup.getParent(), parentGroup, offset);
        }
    }
}
