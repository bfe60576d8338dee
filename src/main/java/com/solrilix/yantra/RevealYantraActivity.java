package com.solrilix.yantra;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.settings.ActionClickListener;
import app.settings.BaseActivity;
import app.settings.DatePickerClickListener;

/**
 * Collects a birth date and passes it on to SelectedYantraActivity.
 */
public class RevealYantraActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Both formatters are static and shared. SimpleDateFormat is not thread-safe, so they must
     * only be used on the main thread.
     */
    public static final SimpleDateFormat displayDateFormat = (SimpleDateFormat) DateFormat.getDateInstance();
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Starts at the current date. If the user never picks a date, today's date is what gets sent.
     */
    public final Calendar calendar = Calendar.getInstance();
    public ProgressBar progressBar;
    public String displayDate;
    public TextView birthdayView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reveal_yantra);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String avatarUrl = prefs.getString("avatar", null);
        // The avatar is loaded only when the stored value looks like a URL, meaning it contains
        // "http".
        boolean hasAvatarUrl = avatarUrl != null && !avatarUrl.isEmpty() && avatarUrl.contains("http");
        if (hasAvatarUrl) {
            CircleImageView imageView = findViewById(R.id.profile_image);
            Picasso.get().load(avatarUrl).into(imageView);
        }

        Button revealButton = findViewById(R.id.btnReveal);
        progressBar = findViewById(R.id.progressBarRevealPage);
        progressBar.setVisibility(ProgressBar.GONE);
        birthdayView = findViewById(R.id.textViewBirthday);
        loadRewardedAd(0);
        AdView mAdView = findViewById(R.id.adViewRevealYantra);
        loadBanner(mAdView);
        birthdayView.setOnClickListener(new DatePickerClickListener(this));
        revealButton.setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reveal, menu);
        return true;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day_of_month) {
        this.calendar.set(Calendar.YEAR, year);
        this.calendar.set(Calendar.MONTH, month);
        this.calendar.set(Calendar.DAY_OF_MONTH, day_of_month);
        this.displayDate = displayDateFormat.format(this.calendar.getTime());
        birthdayView.setText(this.displayDate);
    }

    @Override
    public void onBackPressed() {
        // Back sends the task to the background instead of finishing this screen.
        moveTaskToBack(true);
    }

    public void openSelectedYantra() {
        Intent intent = new Intent(this, SelectedYantraActivity.class);
        // "dob" is always in yyyy-MM-dd form, for example 1990-03-07. SelectedYantraActivity
        // splits it on "-". displayDate stays null if no date was picked.
        intent.putExtra("dob", isoDateFormat.format(this.calendar.getTime()));
        intent.putExtra("displayDate", this.displayDate);
        startActivity(intent);
        finish();
    }
}
