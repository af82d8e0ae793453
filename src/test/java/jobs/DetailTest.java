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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;
import java.util.List;

import app.ads.views.BackPressExemptFragment;
import app.ads.views.IntroDialog;
import app.ads.views.RewardAdBottomDialog;
import app.ads.views.SetWallpaperDialog;
import app.detail.ui.BackgroundFragment;
import app.ui.home.fragment.HomeFragment;
import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;
import start.AppStart;

/**
 * Issue 12: the wallpaper detail opened from the Home feed (jobs J30-J38), through the app's own
 * views, against the backend replacement. The Home feed lists Misty Forest, Mountain Lake, Night
 * Skyline (image, index 2), Waterfall (video, index 3), ...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailTest {
    static { try { Class.forName("start.AppStart"); } catch (Exception e) { throw new IllegalStateException(e); } }

    Activity activity;
    BackgroundFragment detail;

    @Before
    public void skipIntro() {
        ((App) RuntimeEnvironment.getApplication()).localStorage.setIntro(true);
    }

    /** Taps the Home feed's cell at index, as a user opens the detail, and waits for it to open. */
    static BackgroundFragment openDetail(Activity activity, int index) throws Exception {
        HomeFragment home = (HomeFragment) AppStart.Screens.find(activity, HomeFragment.class.getName());
        MainFragmentViewModel homeVm = (MainFragmentViewModel) home.getViewModel();
        AppStart.runUntil(() -> homeVm.videoAdapter.items.size() > index + 1, 20000);
        RecyclerView list = home.requireView().findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
        AppStart.runUntil(() -> AppStart.Screens.find(activity, BackgroundFragment.class.getName()) != null, 5000);
        BackgroundFragment detail = (BackgroundFragment) AppStart.Screens.find(activity, BackgroundFragment.class.getName());
        AppStart.runUntil(() -> detail.initialized, 5000);
        return detail;
    }

    BackgroundFragment openFromHome(int index) throws Exception {
        activity = AppStart.launch();
        return detail = openDetail(activity, index);
    }

    DetailViewModel vm() { return (DetailViewModel) detail.getViewModel(); }

    WallpaperModel page(int position) { return vm().wallpaperCache.getItem(position); }

    String title() { return ((TextView) detail.requireView().findViewById(R.id.titleTv)).getText().toString(); }

    void tap(int id) { detail.requireView().findViewById(id).performClick(); }

    static <T extends Fragment> T shown(Fragment host, Class<T> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        for (Fragment f : host.getParentFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Waits for the dialog over host (its own or its parent's) and returns it. */
    static <T extends DialogFragment> T waitFor(Fragment host, Class<T> type) throws Exception {
        AppStart.runUntil(() -> shown(host, type) != null, 10000);
        T dialog = shown(host, type);
        assertNotNull(type.getSimpleName() + " shown", dialog);
        return dialog;
    }

    <T extends Fragment> T shown(Class<T> type) { return shown(detail, type); }

    <T extends DialogFragment> T waitFor(Class<T> type) throws Exception { return waitFor(detail, type); }

    /** The gallery entry the next MediaStore insert makes; its bytes land in the returned stream. */
    static ByteArrayOutputStream nextGalleryEntry(Uri collection) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        shadowOf(resolver).setNextDatabaseIdForInserts(0);
        shadowOf(resolver).registerOutputStream(Uri.withAppendedPath(collection, "1"), out);
        return out;
    }

    static final java.util.concurrent.ExecutorService DB_THREAD = java.util.concurrent.Executors.newSingleThreadExecutor();

    /** Whether the wallpaper's database row comes to pass check (read off the main thread, as Room wants). */
    boolean stored(String id, java.util.function.Predicate<WallpaperModel> check) throws Exception {
        app.data.dao.WallpaperDaoImpl dao = (app.data.dao.WallpaperDaoImpl) vm().database.wallpaperDao();
        java.util.function.BooleanSupplier holds = () -> {
            try {
                WallpaperModel row = DB_THREAD.submit(() -> dao.getWallpaper(id)).get();
                return row != null && check.test(row);
            } catch (Exception e) {
                return false;
            }
        };
        AppStart.runUntil(holds, 5000);
        return holds.getAsBoolean();
    }

    /** J30: the pager opens on the tapped item, swipes on, and loads the hashtag's next page near the end. */
    @Test
    public void viewerOpensTappedItemSwipesAndLoadsMore() throws Exception {
        openFromHome(2);
        ViewPager pager = detail.requireView().findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(page(2).getName(), title());
        String next = page(3).getName();
        assertTrue(page(3).isVideo());
        pager.setCurrentItem(3);
        AppStart.runUntil(() -> title().equals(next), 2000);
        assertEquals(next, title());
        // The video page plays the full video once it is in, with the sound toggle over it.
        app.detail.ui.PreviewPagerAdapter pages = vm().wallpaperCache;
        AppStart.runUntil(() -> pages.videoPlayer != null && pages.videoPlayer.exoPlayer != null && page(3).getPathCacheFullVideo() != null, 10000);
        com.google.android.exoplayer2.SimpleExoPlayer player = pages.videoPlayer.exoPlayer;
        assertNotEquals("loops", com.google.android.exoplayer2.Player.REPEAT_MODE_OFF, player.getRepeatMode());
        float volume = player.getVolume();
        pages.getVideoHolder(3).binding.ivIconSound.performClick();
        assertEquals(1f - volume, player.getVolume(), 0f);
        // Near the end the next page of the opened wallpaper's first hashtag is asked for.
        String tag = vm().hashTagModel.getHashTag().split(",")[0].trim();
        int count = vm().wallpaperCache.getCount();
        java.util.function.BooleanSupplier asked = () -> AppStart.backend.hits().stream().anyMatch(h -> h.contains("hashtag=" + tag));
        pager.setCurrentItem(count - 2);
        AppStart.runUntil(() -> asked.getAsBoolean() && !vm().isPaused, 10000);
        assertTrue("the hashtag's next page asked for", asked.getAsBoolean());
        // A tap on the page hides both bars.
        View top = detail.requireView().findViewById(R.id.containerTop);
        pages.getVideoHolder(pager.getCurrentItem()).itemView.performClick();
        AppStart.runUntil(() -> top.getVisibility() != View.VISIBLE, 2000);
        assertNotEquals(View.VISIBLE, top.getVisibility());
    }

    /** J32-J34: download saves the image to the gallery and marks it; "set" from the dialog puts it on the home screen. */
    @Test
    public void downloadThenSetOnHome() throws Exception {
        openFromHome(2);
        WallpaperModel wallpaper = page(2);
        // The reward gate is due, but the ad stand-in has no rewarded ad, so the download goes on.
        BackgroundFragment.rewardCounter = 3;
        ByteArrayOutputStream gallery = nextGalleryEntry(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        tap(R.id.downloadButton);
        BackPressExemptFragment done = waitFor(BackPressExemptFragment.class);
        assertNull(shown(RewardAdBottomDialog.class));
        assertEquals("the counter restarts past config.rewardedAdCount", 0, BackgroundFragment.rewardCounter);
        assertTrue(wallpaper.getHasDownloaded());
        assertTrue(stored(wallpaper.getId(), WallpaperModel::getHasDownloaded));
        assertTrue("image bytes in the gallery", gallery.size() > 1000);

        done.getDialog().findViewById(R.id.yesButton).performClick();
        SetWallpaperDialog choose = waitFor(SetWallpaperDialog.class);
        choose.getDialog().findViewById(R.id.dialogConfirmHome).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        AppStart.runUntil(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null, 10000);
        android.graphics.Bitmap set = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue("the downloaded image", android.graphics.BitmapFactory.decodeFile(wallpaper.getPathCacheFull()).sameAs(set));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        AppStart.runUntil(() -> vm().getWallpaperSetResult().getValue() != null, 5000);
        assertEquals(Boolean.TRUE, vm().getWallpaperSetResult().getValue());
        // A successful set starts the "last time changed" reminders.
        List<WorkInfo> reminder = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("LastTimeChangedWallpaperWorker").get();
        assertEquals(1, reminder.size());
    }

    /** J36: the heart toggles the favourite in the database. */
    @Test
    public void favouriteToggles() throws Exception {
        openFromHome(2);
        WallpaperModel wallpaper = page(2);
        tap(R.id.favoriteButton);
        assertTrue(stored(wallpaper.getId(), WallpaperModel::isFavorite));
        tap(R.id.favoriteButton);
        assertTrue(stored(wallpaper.getId(), w -> !w.isFavorite()));
    }

    /** J37: share downloads the image, then offers it through the chooser. */
    @Test
    public void shareOpensChooser() throws Exception {
        openFromHome(2);
        tap(R.id.shareButton);
        AppStart.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** J31 and J38: the hint shows on the first visit only and goes by itself; the switch swaps the lock preview for the home one. */
    @Test
    public void hintOnFirstVisitAndPreviewSwitch() throws Exception {
        openFromHome(2);
        assertNotNull(shown(IntroDialog.class));
        assertTrue(((App) RuntimeEnvironment.getApplication()).localStorage.isDetailEntered());
        View pageView = detail.requireView().findViewById(R.id.viewPager);
        assertNotNull("lock-screen clock", pageView.findViewById(R.id.previewHour));
        tap(R.id.screenSwitch);
        AppStart.runUntil(() -> false, 300);
        assertNotNull("home-screen icons", pageView.findViewById(R.id.callGoogle));
        assertNull(pageView.findViewById(R.id.previewHour));
        AppStart.runUntil(() -> shown(IntroDialog.class) == null, 7000);
        assertNull("the hint goes by itself", shown(IntroDialog.class));
        // Back to Home and in again: no hint this time.
        tap(R.id.backButton);
        AppStart.runUntil(() -> !detail.isAdded(), 3000);
        detail = openDetail(activity, 2);
        assertNull(shown(IntroDialog.class));
    }

    /** A rewarded ad as the SDK plays one that the user watches to the end. */
    static final class WatchedAd extends com.google.android.gms.ads.rewarded.RewardedAd {
        com.google.android.gms.ads.FullScreenContentCallback callback;
        @Override public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback c) { callback = c; }
        @Override public void setOnPaidEventListener(com.google.android.gms.ads.OnPaidEventListener l) { }
        @Override public void show(Activity a, com.google.android.gms.ads.OnUserEarnedRewardListener l) {
            callback.onAdShowedFullScreenContent();
            l.onUserEarnedReward(new com.google.android.gms.ads.rewarded.RewardItem() { });
            callback.onAdDismissedFullScreenContent();
        }
    }

    /** J33: with a rewarded ad loaded and the count reached, the download waits for the ad; watched, it goes on and the wallpaper stays unlocked. */
    @Test
    public void rewardGateUnlocksDownload() throws Exception {
        openFromHome(2);
        WallpaperModel wallpaper = page(2);
        // The backend replacement's config turns rewarded ads off; this run's config turns them on.
        app.config.AppConfig.config.setSupportReward(true);
        com.google.android.gms.ads.AdFill.give(com.google.android.gms.ads.rewarded.RewardedAd.class, new WatchedAd());
        app.ads.admob.AdManager.instance.loadRewardedAd();
        AppStart.runUntil(() -> app.ads.admob.AdManager.instance.isRewardedReady(), 5000);
        assertTrue(app.ads.admob.AdManager.instance.isRewardedReady());
        BackgroundFragment.rewardCounter = 3;
        tap(R.id.downloadButton);
        RewardAdBottomDialog sheet = waitFor(RewardAdBottomDialog.class);
        assertFalse(wallpaper.getHasDownloaded());
        sheet.requireView().findViewById(R.id.btnWatchRewardAd).performClick();
        waitFor(BackPressExemptFragment.class);
        assertTrue(wallpaper.getHasDownloaded());
        assertTrue(stored(wallpaper.getId(), WallpaperModel::getHasShownRewardAd));
    }
}
