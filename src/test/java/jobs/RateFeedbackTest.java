/*
 * Drives the rating invite, the star dialog, the feedback form and its follow-ups, and the exit
 * dialog through the real MainActivity. Leaving Settings shows the invite; Like leads to the star
 * dialog, where a low rating opens the feedback form, and each ticked reason picks the next
 * dialog. Five stars lead to the store page instead. The helpers at the top build this shared
 * path, and feedback posts are read from the backend relative to a count taken before each test.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.MoreAppModel;
import com.dravinor.hdvideo.wallpapers.ui.custom.RatingBar;
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;
import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ads.views.FeedbackDialog;
import app.ads.views.MoreAppDialog;
import app.ads.views.NoContentFeedbackDialog;
import app.ads.views.RateAppDialog;
import app.ads.views.RateOnStoreDialog;
import app.ads.views.RateAppThanksDialog;
import app.ads.views.ThankDialog;
import app.settings.ui.SettingsFragment;
import app.ui.dialog.BaseDialogFragment;
import app.ui.suggested.SuggestedAppsFragment;
import start.AppStart;
import start.Harness;

/** The rating invite, the feedback form and its follow-ups, the exit dialog. */
public class RateFeedbackTest extends Harness {

    /** Opens Settings from the More tab and goes back from it: the way to the rating invite. */
    static void backFromAScreen(MainActivity activity) throws Exception {
        // Page 3 is the More tab, whose fragment holds the Settings entry.
        tab(activity, 3);
        tap(activity.getPageFragment(3).requireView().findViewById(R.id.settingsBlock));
        waitShown(activity, SettingsFragment.class);
        // Back closes Settings; the 300 ms idle lets the fragment pop and the invite dialog settle
        // before the checks.
        activity.onBackPressed();
        idle(300);
        assertNull(shown(activity, SettingsFragment.class));
    }

    static View view(BaseDialogFragment dialog, int id) {
        // Dialog children are looked up through getDialogView, not the fragment's view.
        return dialog.getDialogView().findViewById(id);
    }

    /** Taps the star-th star of the rating bar, as a finger does. */
    static void rate(RateAppThanksDialog dialog, int star) throws Exception {
        RatingBar bar = (RatingBar) view(dialog, R.id.ratingBar);
        // x is the horizontal centre of the (star-1)-th child: star 3 taps child index 2, and y 5
        // lies near the bar's top.
        float x = bar.getChildAt(star - 1).getX() + bar.getChildAt(star - 1).getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same time and point make a tap; the 200 ms idle lets the bar and
        // its button update.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        idle(200);
    }

    /** From the invite, Like and the given stars, then the rating button. */
    static void likeAndRate(MainActivity activity, int stars) throws Exception {
        tap(view(shown(activity, RateAppDialog.class), R.id.btnLikeInvite));
        assertNull(shown(activity, RateAppDialog.class));
        RateAppThanksDialog rating = shown(activity, RateAppThanksDialog.class);
        View button = view(rating, R.id.ratingButton);
        // The rating button stays disabled until a star is chosen, then enables (233); tapping it
        // closes the star dialog.
        assertFalse(button.isEnabled());
        rate(rating, stars);
        assertTrue(button.isEnabled());
        tap(button);
        assertNull(shown(activity, RateAppThanksDialog.class));
    }

    /** The backend is one for the whole class, so posts are counted from the test's start. */
    int sentBefore;

    @org.junit.Before
    public void countSent() throws Exception {
        // Feedback posts already on the shared backend are counted here, so each test reads only
        // its own posts.
        sentBefore = backend.feedback().size();
    }

    /** The count-th feedback post of this test. */
    JSONObject lastFeedback(int count) throws Exception {
        // Waits until exactly count new posts have arrived, then reads the last one: with
        // sentBefore 4 and count 2 that is index 5.
        waitFor(() -> backend.feedback().size() == sentBefore + count);
        return new JSONObject(backend.feedback().get(sentBefore + count - 1).body);
    }

    @Test
    public void threeStarsOpenTheFeedbackFormAndTheSentFormReachesTheBackend() throws Exception {
        MainActivity activity = start();
        backFromAScreen(activity);
        likeAndRate(activity, 3);
        // Three stars are stored as the rating count but do not mark rating as done, unlike five
        // stars at 294.
        assertEquals(3, app.localStorage.getCountRatings());
        assertFalse(app.localStorage.isRateAppDone());

        FeedbackDialog form = shown(activity, FeedbackDialog.class);
        // Tick the first reason and type a note; both should appear in the content sent.
        tap(view(form, R.id.checkBox1));
        ((EditText) view(form, R.id.editText)).setText("Too slow");
        tap(view(form, R.id.ratingButton));
        assertNull(shown(activity, FeedbackDialog.class));
        // Sending the form sets the view model's rated flag.
        assertEquals(Boolean.TRUE, ((MainViewModel) activity.getViewModel()).getRated().getValue());

        JSONObject sent = lastFeedback(1);
        assertEquals(3, sent.getInt("star"));
        assertEquals("wallpapers", sent.getString("appId"));
        String content = sent.getString("content");
        // The content starts with a prefix naming the app, carries each ticked reason's code, and
        // ends with the typed text after a colon; an unticked reason's code is absent.
        assertTrue(content, content.startsWith("Feedback for " + activity.getString(R.string.app_name) + ":"));
        assertTrue(content, content.contains("1_Khong_thich_giao_dien"));
        assertTrue(content, content.endsWith(":Too slow"));
        assertFalse(content, content.contains("2_Kho_su_dung"));
        // No other reason was ticked, so no follow-up dialog opens.
        assertNull(shown(activity, NoContentFeedbackDialog.class));
        assertNull(shown(activity, ThankDialog.class));
    }

    @Test
    public void dislikeClosesTheInviteAndFiveStarsLeadToTheStoreAndAreStored() throws Exception {
        MainActivity activity = start();
        backFromAScreen(activity);
        // Dislike closes the invite without opening the star dialog.
        tap(view(shown(activity, RateAppDialog.class), R.id.btnDislikeInvite));
        assertNull(shown(activity, RateAppDialog.class));
        assertNull(shown(activity, RateAppThanksDialog.class));
        // The invite shows once per start.
        backFromAScreen(activity);
        assertNull(shown(activity, RateAppDialog.class));

        // A new start resets the once-per-start rule, so the invite shows again.
        activity = start();
        backFromAScreen(activity);
        likeAndRate(activity, 5);
        assertTrue(app.localStorage.isRateAppDone());
        assertNull(shown(activity, FeedbackDialog.class));
        RateOnStoreDialog store = shown(activity, RateOnStoreDialog.class);
        // Five stars show the thanks toast and open the store dialog rather than the form.
        assertEquals(activity.getString(R.string.thanks_for_use), ShadowToast.getTextOfLatestToast());
        tap(view(store, R.id.ratingButton));
        Intent opened = shadowOf(app).getNextStartedActivity();
        // Its button opens the store page for the app's own package and closes the dialog.
        assertEquals("market://details?id=" + activity.getPackageName(), opened.getDataString());
        assertNull(shown(activity, RateOnStoreDialog.class));

        // Rated: a later start invites no more.
        activity = start();
        backFromAScreen(activity);
        assertNull(shown(activity, RateAppDialog.class));
    }

    @Test
    public void cantFindContentOffersTheFormAgainAndLeadsToTheSearchTab() throws Exception {
        MainActivity activity = start();
        backFromAScreen(activity);
        likeAndRate(activity, 2);
        FeedbackDialog form = shown(activity, FeedbackDialog.class);
        // checkBox2 sends the "not found content" reason code and leads to the instruction dialog.
        tap(view(form, R.id.checkBox2));
        tap(view(form, R.id.ratingButton));
        JSONObject sent = lastFeedback(1);
        assertEquals(2, sent.getInt("star"));
        assertTrue(sent.getString("content").contains("4_Khong_tim_thay_content"));

        // The instruction dialog: Submit opens the form again, for "nocontent".
        NoContentFeedbackDialog instruction = shown(activity, NoContentFeedbackDialog.class);
        tap(view(instruction, R.id.btnSubmit));
        assertNull(shown(activity, NoContentFeedbackDialog.class));
        form = shown(activity, FeedbackDialog.class);
        // The reopened form is tagged "nocontent"; its post carries that type and star 0, as no
        // stars were given this time.
        assertEquals("nocontent", form.getSource());
        tap(view(form, R.id.checkBox2));
        tap(view(form, R.id.ratingButton));
        sent = lastFeedback(2);
        assertEquals("nocontent", sent.getString("type"));
        assertEquals(0, sent.getInt("star"));

        // No search was made yet, so the dialog links to the Search tab.
        TextView hint = (TextView) view(shown(activity, NoContentFeedbackDialog.class), R.id.tvInstructionSearch);
        assertTrue(hint.isShown());
        Spanned text = (Spanned) hint.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first clickable span covers exactly the R.string.here text.
        assertEquals(activity.getString(R.string.here), text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Clicking it closes the dialog and moves the pager to item 2, the Search tab.
        links[0].onClick(hint);
        idle(500);
        assertNull(shown(activity, NoContentFeedbackDialog.class));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void hardToUseAndMissingFeatureFollowUps() throws Exception {
        MainActivity activity = start();
        // The rating dialog opens the form with the stars given.
        new FeedbackDialog(4).show(activity.getSupportFragmentManager(), "FeedbackDialog");
        idle(300);
        FeedbackDialog form = shown(activity, FeedbackDialog.class);
        // checkBox3 sends the "hard to use" code and opens a second form.
        tap(view(form, R.id.checkBox3));
        tap(view(form, R.id.ratingButton));
        assertTrue(lastFeedback(1).getString("content").contains("2_Kho_su_dung"));
        // "Hard to use" opens a second form, "hard", with the same stars.
        form = shown(activity, FeedbackDialog.class);
        assertEquals("hard", form.getSource());
        tap(view(form, R.id.checkBox4));
        // Ticked, "missing feature" opens its field for typing.
        assertTrue(view(form, R.id.noFeaturesExt).isEnabled());
        ((EditText) view(form, R.id.noFeaturesExt)).setText("Clock widget");
        tap(view(form, R.id.ratingButton));
        JSONObject sent = lastFeedback(2);
        assertEquals("hard", sent.getString("type"));
        assertEquals(4, sent.getInt("star"));
        // The content holds the reason code, a newline, the default_feedback_2 text, a colon and
        // the typed feature.
        assertTrue(sent.getString("content"), sent.getString("content").contains(
                "5_Khong_co_tinh_nang_mong_muon\n" + activity.getString(R.string.default_feedback_2) + ":Clock widget"));
        // "Missing feature" ends with the thank-you dialog; OK closes it.
        ThankDialog thanks = shown(activity, ThankDialog.class);
        tap(view(thanks, R.id.btnOk));
        assertNull(shown(activity, ThankDialog.class));

        // Close sends nothing.
        new FeedbackDialog(1).show(activity.getSupportFragmentManager(), "FeedbackDialog");
        idle(300);
        // Close dismisses the form; after a 500 ms wait the backend still holds only this test's
        // two posts.
        tap(view(shown(activity, FeedbackDialog.class), R.id.closeButton));
        assertNull(shown(activity, FeedbackDialog.class));
        idle(500);
        assertEquals(sentBefore + 2, backend.feedback().size());
    }

    @Test
    public void backAtTheTopOfHomeShowsTheExitDialogWithTheBackendsApps() throws Exception {
        MainActivity activity = start();
        SuggestedAppsFragment more = (SuggestedAppsFragment) activity.getPageFragment(3);
        // Waits for the More page to be ready with a non-empty app list, which the hits show was
        // fetched from /rest/moreapps.
        waitFor(() -> more.isReady() && !more.getViewModel().getMoreApps().isEmpty());
        List<MoreAppModel> apps = more.getViewModel().getMoreApps();
        assertFalse(hits(0, "/rest/moreapps").isEmpty());

        // Back at the top of home opens the exit dialog listing the same apps, with the first
        // one's name visible.
        activity.onBackPressed();
        idle(500);
        MoreAppDialog exit = shown(activity, MoreAppDialog.class);
        RecyclerView list = (RecyclerView) view(exit, R.id.dialogMoreAppRecycleView);
        assertEquals(apps.size(), list.getAdapter().getItemCount());
        assertTrue(AppStart.Screens.texts(exit.getDialogView()).contains(apps.get(0).getName()));
        // No keeps the app open.
        tap(view(exit, R.id.noBtn));
        assertNull(shown(activity, MoreAppDialog.class));
        assertFalse(activity.isFinishing());

        // An app opens its store page and closes the dialog.
        activity.onBackPressed();
        idle(500);
        exit = shown(activity, MoreAppDialog.class);
        list = (RecyclerView) view(exit, R.id.dialogMoreAppRecycleView);
        // The list is measured and laid out at 600 px wide and at most 600 px tall, so its first
        // row exists as a child to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        tap(list.getChildAt(0));
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The started intent's data ends with the app's url, and the dialog closes.
        assertTrue(opened.getDataString(), opened.getDataString().endsWith(apps.get(0).getUrl()));
        assertNull(shown(activity, MoreAppDialog.class));

        // Exit says thanks and finishes.
        activity.onBackPressed();
        idle(500);
        // Yes shows the thanks toast and finishes the activity.
        tap(view(shown(activity, MoreAppDialog.class), R.id.yesBtn));
        assertEquals(activity.getString(R.string.thanks_for_use), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
