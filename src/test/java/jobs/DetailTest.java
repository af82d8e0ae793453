/*
 * Drives the wallpaper detail screen end to end inside the running activity. Each test opens the
 * Home feed, taps a cell through openDetail, then acts on the real views, view model and dialogs,
 * while the harness's backend records requests. The helpers vm, page, title and tap all read the
 * BackgroundFragment held in detail, so openFromHome or openDetail must run first. Database
 * effects are polled with waitRow instead of being read once after a tap. The rewarded-ad tests
 * hand an ad object to AdFill and set the static BackgroundFragment.rewardCounter to 3 before
 * tapping download.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.List;

import app.ads.admob.AdManager;
import app.ads.views.BackPressExemptFragment;
import app.ads.views.IntroDialog;
import app.ads.views.RewardAdBottomDialog;
import app.ads.views.SetWallpaperDialog;
import app.config.AppConfig;
import app.detail.ui.BackgroundFragment;
import app.ui.home.fragment.HomeFragment;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;
import start.Harness;

/**
 * The wallpaper detail opened from the Home feed, through the app's own
 * views, against the backend replacement. The Home feed lists Milky Way, Wolf Howl, Parrot Colors
 * (image, index 2), Koi Pond (video, index 3), ...
 */
public class DetailTest extends Harness {
    Activity activity;
    /**
     * Set by openFromHome or by the test itself; the helpers below fail on null until one of them
     * has run.
     */
    BackgroundFragment detail;

    @Before
    public void skipIntro() {
        // The intro is marked as seen before each test, so start() shows the HomeFragment that
        // openDetail looks for.
        app.localStorage.setIntro(true);
    }

    /** Taps the Home feed's cell at index, as a user opens the detail, and waits for it to open. */
    static BackgroundFragment openDetail(Activity activity, int index) throws Exception {
        HomeFragment home = shown(activity, HomeFragment.class);
        MainFragmentViewModel homeVm = home.getViewModel();
        // Waits until the feed holds more than index items, because
        // findViewHolderForAdapterPosition answers null for a position without a bound holder.
        waitFor(() -> homeVm.videoAdapter.items.size() > index);
        RecyclerView list = home.requireView().findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        BackgroundFragment detail = waitShown(activity, BackgroundFragment.class);
        // Waiting for initialized lets callers read the pager and the view model straight away.
        waitFor(() -> detail.initialized);
        return detail;
    }

    BackgroundFragment openFromHome(int index) throws Exception {
        activity = start();
        // Both fields are set here, so later helpers and assertions use this activity and this
        // detail.
        return detail = openDetail(activity, index);
    }

    DetailViewModel vm() { return (DetailViewModel) detail.getViewModel(); }

    /**
     * Pager positions match the Home feed positions: opening index 2 shows page 2, as the first
     * test checks.
     */
    WallpaperModel page(int position) { return vm().pagerAdapter.getItem(position); }

    String title() { return ((TextView) detail.requireView().findViewById(R.id.titleTv)).getText().toString(); }

    void tap(int id) { detail.requireView().findViewById(id).performClick(); }

    /** The gallery entry the next MediaStore insert makes; its bytes land in the returned stream. */
    static ByteArrayOutputStream nextGalleryEntry(Uri collection) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The insert counter is set to 0 so that the next insert's Uri ends in 1, the Uri the
        // output stream is registered for. Whatever the app writes there lands in out.
        shadowOf(resolver).setNextDatabaseIdForInserts(0);
        shadowOf(resolver).registerOutputStream(Uri.withAppendedPath(collection, "1"), out);
        return out;
    }

    /** Waits for the wallpaper's database row to pass check. */
    static void waitRow(String id, java.util.function.Predicate<WallpaperModel> check) throws InterruptedException {
        // row is read twice, once for existence and once for the predicate; a miss on either read
        // just means another poll.
        waitFor(() -> row(id) != null && check.test(row(id)));
    }

    /** The pager opens on the tapped item, swipes on, and loads the hashtag's next page near the end. */
    @Test
    public void viewerOpensTappedItemSwipesAndLoadsMore() throws Exception {
        openFromHome(2);
        ViewPager pager = detail.requireView().findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(page(2).getName(), title());
        String next = page(3).getName();
        assertTrue(page(3).isVideo());
        app.detail.ui.PreviewPagerAdapter pages = vm().pagerAdapter;
        // Page 3 is the video beside the opened image, and its holder is already bound, so its
        // sound icon shows before the swipe.
        assertTrue("the video page beside has the sound toggle", pages.getVideoHolder(3).binding.ivIconSound.isShown());
        pager.setCurrentItem(3);
        waitFor(() -> title().equals(next));
        // The swiped-to video page downloads its full video once and plays it.
        waitFor(() -> page(3).getPathCacheFullVideo() != null && pages.videoPlayer != null
                && page(3).getPathCacheFullVideo().equals(pages.videoPlayer.currentPath));
        // Exactly one request for the full video under this path shows that the video was fetched
        // once and not fetched again for playback.
        assertEquals(1, hits(0, "/video7storage/" + page(3).getUrl()).size());
        com.google.android.exoplayer2.SimpleExoPlayer player = pages.videoPlayer.exoPlayer;
        // Any repeat mode other than OFF means the player loops the video.
        assertNotEquals("loops", com.google.android.exoplayer2.Player.REPEAT_MODE_OFF, player.getRepeatMode());
        float volume = player.getVolume();
        pages.getVideoHolder(3).binding.ivIconSound.performClick();
        // The sound icon toggles the volume: starting at v it must end at 1 - v, for example 0
        // becomes 1. This holds exactly only when v is 0 or 1.
        assertEquals(1f - volume, player.getVolume(), 0f);
        // Near the end the next page of the opened wallpaper's first hashtag is asked for.
        String tag = vm().hashTagModel.getHashTag().split(",")[0].trim();
        int count = vm().pagerAdapter.getCount();
        java.util.function.BooleanSupplier asked = () -> backend.hits().stream().anyMatch(h -> h.contains("hashtag=" + tag));
        // Moving to the second-to-last page triggers the load. The wait also needs isLoadingPage
        // to be false, so the page has been added before the bar check.
        pager.setCurrentItem(count - 2);
        waitFor(() -> asked.getAsBoolean() && !vm().isLoadingPage);
        // A tap on the page hides both bars.
        View top = detail.requireView().findViewById(R.id.containerTop);
        // The holder is looked up at whatever item is current after the load.
        pages.getVideoHolder(pager.getCurrentItem()).itemView.performClick();
        waitFor(() -> top.getVisibility() != View.VISIBLE);
    }

    /** The next page of a hashtag does not bring back the wallpaper the screen was opened at. */
    @Test
    public void loadedPageLeavesOutTheOpenedWallpaper() throws Exception {
        activity = start();
        MainFragmentViewModel homeVm = shown(activity, HomeFragment.class).getViewModel();
        // 231 is awaited by id because its position in the feed is not fixed; its index is looked
        // up afterwards.
        waitFor(() -> ids(homeVm.videoAdapter.items).contains("231"));
        detail = openDetail(activity, ids(homeVm.videoAdapter.items).indexOf("231"));
        // At the end of the pager, the next page of its first hashtag loads.
        ((ViewPager) detail.requireView().findViewById(R.id.viewPager)).setCurrentItem(vm().pagerAdapter.getCount() - 1);
        // The wait needs both the request count and a clear loading flag, so the loaded page is in
        // the adapter when the items are counted.
        waitFor(() -> hits(0, "/rest/wallpapers?hashtag=animals").size() >= 2 && !vm().isLoadingPage);
        // Exactly one 231 after the load means the loaded page's copy of the opened wallpaper was
        // left out, not appended a second time.
        assertEquals(1, java.util.Collections.frequency(ids(vm().pagerAdapter.items), "231"));
    }

    /** Download saves the image to the gallery and marks it; "set" from the dialog puts it on the home screen. */
    @Test
    public void downloadThenSetOnHome() throws Exception {
        openFromHome(2);
        WallpaperModel wallpaper = page(2);
        // The reward gate is due, but the ad stand-in has no rewarded ad, so the download goes on.
        BackgroundFragment.rewardCounter = 3;
        // Captures the image bytes that the download inserts into the gallery.
        ByteArrayOutputStream gallery = nextGalleryEntry(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        tap(R.id.downloadButton);
        BackPressExemptFragment done = waitShown(activity, BackPressExemptFragment.class);
        // No reward sheet appears, because no rewarded ad is ready.
        assertNull(shown(activity, RewardAdBottomDialog.class));
        assertEquals("the counter restarts past config.rewardedAdCount", 0, BackgroundFragment.rewardCounter);
        assertTrue(wallpaper.getHasDownloaded());
        waitRow(wallpaper.getId(), WallpaperModel::getHasDownloaded);
        // More than 1000 bytes shows that image data was written, not an empty entry.
        assertTrue("image bytes in the gallery", gallery.size() > 1000);

        // The done dialog's yes button leads to the target chooser.
        done.getDialog().findViewById(R.id.yesButton).performClick();
        SetWallpaperDialog choose = waitShown(activity, SetWallpaperDialog.class);
        choose.getDialog().findViewById(R.id.dialogConfirmHome).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // Robolectric's WallpaperManager shadow records a bitmap per flag; a home choice fills
        // only FLAG_SYSTEM, which the lock check confirms.
        waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        android.graphics.Bitmap set = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // sameAs compares pixels, so the bitmap that was set is the cached download decoded from
        // its file.
        assertTrue("the downloaded image", android.graphics.BitmapFactory.decodeFile(wallpaper.getPathCacheFull()).sameAs(set));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        waitFor(() -> vm().getWallpaperSetResult().getValue() != null);
        assertEquals(Boolean.TRUE, vm().getWallpaperSetResult().getValue());
        // A successful set starts the "last time changed" reminders.
        List<WorkInfo> reminder = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("LastTimeChangedWallpaperWorker").get();
        // One WorkInfo under that unique name means the reminder was enqueued once.
        assertEquals(1, reminder.size());
    }

    /** The heart toggles the favourite in the database. */
    @Test
    public void favouriteToggles() throws Exception {
        openFromHome(2);
        WallpaperModel wallpaper = page(2);
        // Each tap flips the flag, and the row is polled until it shows the new value; the second
        // tap must undo the first.
        tap(R.id.favoriteButton);
        waitRow(wallpaper.getId(), WallpaperModel::isFavorite);
        tap(R.id.favoriteButton);
        waitRow(wallpaper.getId(), w -> !w.isFavorite());
    }

    /** Share downloads the image, then offers it through the chooser. */
    @Test
    public void shareOpensChooser() throws Exception {
        openFromHome(2);
        tap(R.id.shareButton);
        // The chooser starts only after the image is downloaded. peek waits without consuming the
        // intent, and getNext then takes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT; the send intent's stream extra
        // carries the shared image.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The hint shows on the first visit only and goes by itself; the switch swaps the lock preview for the home one. */
    @Test
    public void hintOnFirstVisitAndPreviewSwitch() throws Exception {
        openFromHome(2);
        assertNotNull(shown(activity, IntroDialog.class));
        // The first opening both shows the hint and records the visit; that record is what keeps
        // the hint away on the second opening.
        assertTrue(app.localStorage.isDetailEntered());
        View pageView = detail.requireView().findViewById(R.id.viewPager);
        // previewHour exists only in the lock-screen preview and callGoogle only in the home one.
        // idle(300) gives the switch time to swap the layouts.
        assertNotNull("lock-screen clock", pageView.findViewById(R.id.previewHour));
        tap(R.id.screenSwitch);
        idle(300);
        assertNotNull("home-screen icons", pageView.findViewById(R.id.callGoogle));
        assertNull(pageView.findViewById(R.id.previewHour));
        // The hint goes by itself.
        waitFor(() -> shown(activity, IntroDialog.class) == null);
        // Back to Home and in again: no hint this time.
        tap(R.id.backButton);
        // Waits until the fragment is removed before reopening, so openDetail finds a new
        // BackgroundFragment.
        waitFor(() -> !detail.isAdded());
        detail = openDetail(activity, 2);
        assertNull(shown(activity, IntroDialog.class));
    }

    /** A rewarded ad as the SDK plays one that the user watches to the end. */
    static class WatchedAd extends com.google.android.gms.ads.rewarded.RewardedAd {
        /**
         * Kept so that show can report the full-screen events; subclasses call other methods on
         * it.
         */
        com.google.android.gms.ads.FullScreenContentCallback callback;
        @Override public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback c) { callback = c; }
        @Override public void setOnPaidEventListener(com.google.android.gms.ads.OnPaidEventListener l) { }
        /**
         * Plays the whole sequence at once, in this order: shown, reward earned, dismissed.
         */
        @Override public void show(Activity a, com.google.android.gms.ads.OnUserEarnedRewardListener l) {
            callback.onAdShowedFullScreenContent();
            // An empty anonymous RewardItem is enough, since only the earned-reward call matters.
            l.onUserEarnedReward(new com.google.android.gms.ads.rewarded.RewardItem() { });
            callback.onAdDismissedFullScreenContent();
        }
    }

    /** With a rewarded ad loaded and the count reached, the download waits for the ad; watched, it goes on and the wallpaper stays unlocked. */
    @Test
    public void rewardGateUnlocksDownload() throws Exception {
        openFromHome(2);
        WallpaperModel wallpaper = page(2);
        // The backend replacement's config turns rewarded ads off; this run's config turns them on.
        AppConfig.config.setSupportReward(true);
        // The next rewarded load is answered with a WatchedAd, so isRewardedReady turns true after
        // loadRewardedAd.
        com.google.android.gms.ads.AdFill.give(com.google.android.gms.ads.rewarded.RewardedAd.class, new WatchedAd());
        AdManager.instance.loadRewardedAd();
        waitFor(() -> AdManager.instance.isRewardedReady());
        // At 3 the gate is due on this download, as in the download test, but now an ad is ready.
        BackgroundFragment.rewardCounter = 3;
        tap(R.id.downloadButton);
        RewardAdBottomDialog sheet = waitShown(activity, RewardAdBottomDialog.class);
        // Nothing is downloaded yet, because the download waits for the ad.
        assertFalse(wallpaper.getHasDownloaded());
        sheet.requireView().findViewById(R.id.btnWatchRewardAd).performClick();
        waitShown(activity, BackPressExemptFragment.class);
        // Watching to the end lets the download go on: the done dialog shows and the flag is set.
        assertTrue(wallpaper.getHasDownloaded());
        // The reward-shown flag is stored on the row, which keeps the wallpaper unlocked.
        waitRow(wallpaper.getId(), WallpaperModel::getHasShownRewardAd);
    }

    /** A rewarded ad the SDK loaded but could not show: nothing covers the app, so app-open ads stay allowed. */
    @Test
    public void aRewardedAdThatFailsToShowLeavesOpenAdsOn() throws Exception {
        openFromHome(2);
        AppConfig.config.setSupportReward(true);
        com.google.android.gms.ads.AdFill.give(com.google.android.gms.ads.rewarded.RewardedAd.class, new WatchedAd() {
            @Override public void show(Activity a, com.google.android.gms.ads.OnUserEarnedRewardListener l) {
                // Only the failed-to-show callback fires; there is no shown or dismissed event.
                callback.onAdFailedToShowFullScreenContent(new com.google.android.gms.ads.AdError(1, "not shown", "test"));
            }
        });
        AdManager.instance.loadRewardedAd();
        waitFor(() -> AdManager.instance.isRewardedReady());
        BackgroundFragment.rewardCounter = 3;
        tap(R.id.downloadButton);
        waitShown(activity, RewardAdBottomDialog.class).requireView().findViewById(R.id.btnWatchRewardAd).performClick();
        // Gives the failure callbacks time to run before the flag is read.
        idle(500);
        // adsEnabled is read through ReflectionHelpers; true means the failed show did not switch
        // app-open ads off.
        assertEquals(true, org.robolectric.util.ReflectionHelpers.getField(com.dravinor.hdvideo.wallpapers.ads.OpenAdManager.INSTANCE, "adsEnabled"));
    }
}
