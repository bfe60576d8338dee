package com.solrilix.yantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrilix.yantra.saved.SavedYantrasActivity;

import java.text.DateFormat;
import java.time.Duration;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reveal, the yantra, saved yantras and the rewarded ad. */
public class RevealJobsTest extends AppTestBase {

    /** Pick a date, Reveal, accept the ad, get the reward: the yantra of that date; the next ad loads. */
    @Test
    public void revealWithRewardedAdShowsTheYantra() throws Exception {
        // "false" for noAds, so this user sees ads and the reward prompt.
        signIn("reveal", "false");
        RevealYantraActivity reveal = start(RevealYantraActivity.class, null).get();
        reveal.birthdayView.performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is 0-based: 2 is March, which gives dob 1990-03-07.
        picker.updateDate(1990, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Formatted in the default locale, the same way the app shows the date.
        String shown = DateFormat.getDateInstance().format(new GregorianCalendar(1990, 2, 7).getTime());
        assertEquals(shown, reveal.birthdayView.getText().toString());
        // For a user with ads, an ad is loaded as soon as the screen starts.
        Object firstAd = reveal.rewardedAd;
        assertNotNull(firstAd);

        answerPrompt(reveal, DialogInterface.BUTTON_POSITIVE);
        SelectedYantraActivity yantra = follow(SelectedYantraActivity.class);
        assertEquals("1990-03-07", yantra.getIntent().getStringExtra("dob"));
        assertTrue(reveal.isFinishing());
        assertNotNull(reveal.rewardedAd);
        // The used ad is replaced by a newly loaded one.
        assertNotSame(firstAd, reveal.rewardedAd);
        waitUntil(() -> !text(yantra, R.id.yantra_9).isEmpty());
        // 07.03.1990: two 9s, one each of 1, 3 and 7, no 5
        assertEquals("2", text(yantra, R.id.yantra_9));
        assertEquals("0", text(yantra, R.id.yantra_5));
        assertEquals("2", text(yantra, R.id.yantra_details_number_9));
        assertEquals("Mars", text(yantra, R.id.yantra_details_title_9));
        assertEquals("Appears twice in the birth date", text(yantra, R.id.yantra_details_desc_9));
        assertEquals(yantra.getString(R.string.intro_activity_selected_yantra, shown), text(yantra, R.id.yantra_intro));
    }

    /** Reveal's branches: no date, the prompt's No, Yes with no ad loaded, and a no-ads user. */
    @Test
    public void revealBranches() throws Exception {
        signIn("branches", "false");
        // Offline, so no ad loads, and Yes reaches the not-loaded branch.
        offline();
        RevealYantraActivity reveal = start(RevealYantraActivity.class, null).get();
        reveal.findViewById(R.id.btnReveal).performClick();
        assertEquals(reveal.getString(R.string.error_missing_data), lastToast());
        // Sets the date directly, without the picker. Month 0 is January.
        reveal.onDateSet(null, 2001, 0, 15);
        answerPrompt(reveal, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(reveal.getString(R.string.dialog_not_accepted_reward), lastToast());

        answerPrompt(reveal, DialogInterface.BUTTON_POSITIVE);
        assertEquals(reveal.getString(R.string.error_reward_ad_not_loaded), lastToast());
        // With no ad shown, no activity starts.
        assertNull(shadowOf(app).getNextStartedActivity());

        prefs.edit().putString("noAds", "true").commit();
        // A no-ads user skips the prompt, so the dialog count stays the same.
        int dialogs = ShadowDialog.getShownDialogs().size();
        reveal.findViewById(R.id.btnReveal).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectedYantraActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001-01-15", next.getStringExtra("dob"));
        assertEquals(reveal.displayDate, next.getStringExtra("displayDate"));
    }

    /** The grid comes from the backend; a tapped cell is highlighted, the others reset, its details scrolled to. */
    @Test
    public void yantraCellTapHighlightsAndScrolls() throws Exception {
        signIn("cells", "true");
        SelectedYantraActivity yantra = start(SelectedYantraActivity.class, dob("1988-08-18", "18 Aug 1988")).get();
        // A static list of cell views. Starting the screen again must not add to it.
        int views = SelectedYantraActivity.yantraViews.size();
        waitUntil(() -> !text(yantra, R.id.yantra_8).isEmpty());
        // The digits of 18.08.1988 hold 8 four times and no 2.
        assertEquals("4", text(yantra, R.id.yantra_8));
        assertEquals("Saturn", text(yantra, R.id.yantra_details_title_8));
        assertEquals("Missing from the birth date", text(yantra, R.id.yantra_details_desc_2));

        yantra.findViewById(R.id.yantra_2).performClick();
        // The scroll animates, so time must pass and a frame be drawn before measuring.
        drawAfter(yantra, 2);
        // The tapped cell's details row ends up at the top of the scroll view.
        assertEquals(screenTop(yantra.scrollView), screenTop(yantra.findViewById(R.id.yantra_details_number_2)));
        assertEquals(R.drawable.desc_cell_shape, background(yantra, R.id.yantra_2));
        yantra.findViewById(R.id.yantra_1).performClick();
        drawAfter(yantra, 2);
        assertEquals(screenTop(yantra.scrollView), screenTop(yantra.findViewById(R.id.yantra_details_number_1)));
        assertEquals(R.drawable.desc_cell_shape, background(yantra, R.id.yantra_1));
        // The previously tapped cell goes back to the plain shape.
        assertEquals(R.drawable.cell_shape, background(yantra, R.id.yantra_2));
        start(SelectedYantraActivity.class, dob("1988-08-18", "18 Aug 1988"));
        assertEquals(views, SelectedYantraActivity.yantraViews.size());
    }

    /** The yantra's error paths: no date given, and a date the backend refuses (toast, back to the start). */
    @Test
    public void yantraErrors() throws Exception {
        signIn("errors", "true");
        // No extras, so the error toast comes before any request.
        start(SelectedYantraActivity.class, new Intent());
        assertEquals(app.getString(R.string.error_calculate_yantra), lastToast());

        // 30 February is not a date, so the backend refuses it.
        SelectedYantraActivity refused = start(SelectedYantraActivity.class, dob("1990-02-30", "30 Feb 1990")).get();
        follow(MainActivity.class);
        assertTrue(lastToast().startsWith(app.getString(R.string.error_calculate_yantra)));
        assertTrue(refused.isFinishing());
    }

    /** Options menu → the user's yantras, one row each; a no-ads user's tap opens that yantra. */
    @Test
    public void savedYantrasListAndRowTap() throws Exception {
        String token = signIn("saved", "true");
        // Computed at the backend first, so the list holds two rows in this order.
        call("GET", "/yantra/calculate/day/7/month/3/year/1990", token);
        call("GET", "/yantra/calculate/day/25/month/12/year/2000", token);
        RevealYantraActivity reveal = start(RevealYantraActivity.class, null).get();
        shadowOf(reveal).clickMenuItem(R.id.action_saved_yantras);
        SavedYantrasActivity saved = follow(SavedYantrasActivity.class);
        RecyclerView list = saved.savedYantrasList;
        waitUntil(() -> list.getChildCount() == 2);
        // The index shown starts at 1.
        assertEquals("2", text(list.getChildAt(1), R.id.saved_yantra_idx));
        // Month 11 is December.
        String date = DateFormat.getDateInstance().format(new GregorianCalendar(2000, 11, 25).getTime());
        assertEquals(saved.getString(R.string.saved_item_yantra_title, date), text(list.getChildAt(1), R.id.saved_yantra_title));

        // A no-ads user goes straight to the yantra, with no prompt.
        list.getChildAt(1).performClick();
        SelectedYantraActivity yantra = follow(SelectedYantraActivity.class);
        assertEquals("2000-12-25", yantra.getIntent().getStringExtra("dob"));
        waitUntil(() -> !text(yantra, R.id.yantra_2).isEmpty());
        // The digits of 25.12.2000 hold 2 three times.
        assertEquals("3", text(yantra, R.id.yantra_2));
    }

    /** A saved row for a user with ads: the prompt first (No → toast, Yes → ad → that yantra); a backend error → toast. */
    @Test
    public void savedRowWithAdsAndListError() throws Exception {
        String token = signIn("savedAds", "false");
        call("GET", "/yantra/calculate/day/1/month/1/year/2011", token);
        SavedYantrasActivity saved = start(SavedYantrasActivity.class, null).get();
        waitUntil(() -> saved.savedYantrasList.getChildCount() == 1);
        assertEquals("1", text(saved.savedYantrasList.getChildAt(0), R.id.saved_yantra_idx));
        saved.savedYantrasList.getChildAt(0).performClick();
        // With ads, a row tap asks first.
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(saved.getString(R.string.dialog_not_accepted_reward), lastToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        saved.savedYantrasList.getChildAt(0).performClick();
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
        SelectedYantraActivity yantra = follow(SelectedYantraActivity.class);
        assertEquals("2011-01-01", yantra.getIntent().getStringExtra("dob"));

        // The backend does not accept this token, so the list request fails.
        prefs.edit().putString("jwtToken", "expired").commit();
        SavedYantrasActivity failed = start(SavedYantrasActivity.class, null).get();
        waitUntil(() -> lastToast() != null && lastToast().startsWith(app.getString(R.string.error_saved_yantras)));
        assertEquals(0, failed.savedYantrasList.getChildCount());
    }

    /** The rewarded ad: a failed load retries three times, 10 s apart, then a toast; a no-ads user loads none. */
    @Test
    public void rewardedAdRetriesThenToast() throws Exception {
        signIn("offline", "false");
        NetworkInfo online = offline();
        RevealYantraActivity reveal = start(RevealYantraActivity.class, null).get();
        // The first load fails, then retries at 10, 20 and 30 s. The toast comes only with the
        // third retry's failure, so at 29 s there is none yet.
        idleFor(29);
        assertNull(reveal.rewardedAd);
        assertEquals(0, ShadowToast.shownToastCount());
        idleFor(1);
        assertEquals(reveal.getString(R.string.error_reward_ad_not_loaded), lastToast());
        // After the toast, no more attempts are made.
        idleFor(60);
        assertEquals(1, ShadowToast.shownToastCount());

        RevealYantraActivity retried = start(RevealYantraActivity.class, null).get();
        // Back online after 5 s, the retry due at 10 s loads the ad.
        idleFor(5);
        assertNull(retried.rewardedAd);
        shadowOf(connectivity()).setActiveNetworkInfo(online);
        idleFor(5);
        assertNotNull(retried.rewardedAd);

        prefs.edit().putString("noAds", "true").commit();
        assertNull(start(RevealYantraActivity.class, null).get().rewardedAd);
    }

    private String signIn(String sub, String noAds) throws Exception {
        storeSession(sub);
        // noAds is stored as the text "true" or "false".
        prefs.edit().putString("noAds", noAds).commit();
        return prefs.getString("jwtToken", null);
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Takes the device offline; returns the network it had. */
    private NetworkInfo offline() {
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        // A null active network is what makes the device offline.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        return online;
    }

    /** Taps Reveal and answers the reward prompt. */
    private static void answerPrompt(RevealYantraActivity reveal, int button) {
        reveal.findViewById(R.id.btnReveal).performClick();
        clickLatestDialog(button);
    }

    private static void clickLatestDialog(int button) {
        idle();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Checks that this is the reward prompt and not some other dialog.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_reward_title), shadowOf(prompt).getMessage());
        prompt.getButton(button).performClick();
        idle();
    }

    private static Intent dob(String iso, String display) {
        return new Intent().putExtra("dob", iso).putExtra("displayDate", display);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Lets the seconds pass and draws a frame, as the device would (the scroll animation runs on drawing). */
    private static void drawAfter(Activity activity, int seconds) {
        idleFor(seconds);
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size. The view must already be laid out, since a width
        // of 0 makes createBitmap throw.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static int screenTop(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        // Only the vertical position is needed.
        return xy[1];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
