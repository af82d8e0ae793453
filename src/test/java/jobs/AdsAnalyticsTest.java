/*
 * Checks the app's ads and analytics from launch under Robolectric. Each test launches
 * MainActivity through Harness, then supplies ads with AdFill.give or lets loads fail with no
 * fill. It waits with idle or waitFor and reads the static state of AdManager and OpenAdManager.
 * Because that state is static, freshProcess resets every flag, counter and held ad before each
 * test. The Test ad classes count their shows and keep the callbacks the app installs, so a test
 * can dismiss an ad by hand and watch how the app reacts.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import app.ads.admob.AdManager;
import app.ads.views.MoreAppDialog;
import app.config.AppConfig;
import app.network.ApiEndpoints;
import app.ui.home.fragment.HomeFragment;
import app.ui.home.fragment.NativeAdViewHolder;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.ads.OpenAdManager;
import com.dravinor.hdvideo.wallpapers.data.model.MoreAppModel;
import com.dravinor.hdvideo.wallpapers.services.log.DataEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdFill;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import monitoring.metrics.sdk.MetricsService;
import monitoring.metrics.sdk.ShutdownTask;
import start.AppStart;
import start.Harness;

/** Ads on the no-fill stand-in and analytics reaching the metrics stand-in. */
// ProcessLifecycleOwner attaches once per JVM, to the first test's application: appOpenAdOnReturn runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdsAnalyticsTest extends Harness {
    /** An app-open ad a test gives the stand-in: show() tells its callback, as the SDK does. */
    static final class TestOpenAd extends AppOpenAd {
        /**
         * The callback the app installs before showing; tests call onAdDismissedFullScreenContent
         * on it to end the ad themselves.
         */
        FullScreenContentCallback callback;
        /**
         * Counts show() calls; staying at 1 after a second return proves the app did not show the
         * ad again.
         */
        int shown;

        /**
         * Returns what the setter stored, so app code that reads the callback back gets its own.
         */
        @Override public FullScreenContentCallback getFullScreenContentCallback() { return callback; }
        @Override public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
        /**
         * Paid events are dropped here; only TestNativeAd keeps its listener for a check.
         */
        @Override public void setOnPaidEventListener(OnPaidEventListener listener) { }
        @Override public void show(Activity activity) { shown++; callback.onAdShowedFullScreenContent(); }
    }

    /** An interstitial a test gives the stand-in. */
    static final class TestInterstitial extends InterstitialAd {
        /**
         * Kept so interstitialShowInterval can dismiss the first ad and trigger the next preload.
         */
        FullScreenContentCallback callback;
        int shown;

        @Override public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
        @Override public void setOnPaidEventListener(OnPaidEventListener listener) { }
        @Override public void show(Activity activity) { shown++; callback.onAdShowedFullScreenContent(); }
    }

    /** A native ad a test gives the stand-in. */
    static final class TestNativeAd extends NativeAd {
        /**
         * Captured so nativeAdInExitDialog can check that the app passed
         * AdManager.paidEventListener.
         */
        OnPaidEventListener paid;
        /**
         * Set by destroy(); proves the ad was released when the exit dialog closed.
         */
        boolean destroyed;

        /**
         * The fixed headline lets the test compare the exit dialog's bound text with "Sunset
         * Puzzle".
         */
        @Override public String getHeadline() { return "Sunset Puzzle"; }
        @Override public String getCallToAction() { return "Install"; }
        @Override public Image getIcon() { return null; }
        @Override public Double getStarRating() { return 4.5; }
        @Override public String getAdvertiser() { return "Puzzle Co"; }
        @Override public MediaContent getMediaContent() { return () -> false; }
        @Override public void setOnPaidEventListener(OnPaidEventListener listener) { paid = listener; }
        @Override public void destroy() { destroyed = true; }
    }

    /** The ad state lives in statics: each test starts as a new process does. */
    @Before
    public void freshProcess() {
        // Every named static flag of AdManager is set back to false by reflection, so no test sees
        // flags left by the one before.
        for (String flag : new String[]{"adShownFlag", "interLoading", "rewardLoading", "rewardLoadTimeLogged", "rewardPreloaded", "openAdRegistered"}) {
            ReflectionHelpers.setStaticField(AdManager.class, flag, false);
        }
        // Counters and the last show time restart at zero, so the three-try limit and the show
        // interval count from this test only.
        AdManager.interLoadAttempts = 0;
        AdManager.lastInterstitialShownTime = 0L;
        AdManager.rewardLoadAttempts = 0;
        AdManager.interstitialAd = null;
        AdManager.rewardedAd = null;
        AdManager.nativeAdDisposable = null;
        // The LiveData is cleared with setValue, which runs on the main thread as Robolectric
        // tests do.
        AdManager.exitNativeAd.setValue(null);
        OpenAdManager.appOpenAd = null;
        OpenAdManager.isShowing = false;
        OpenAdManager.INSTANCE.setWasInBackground(false);
        OpenAdManager.INSTANCE.setLoadRequested(false);
        OpenAdManager.INSTANCE.setAdsEnabled(true);
        // Values a test put into the served config are dropped, so only appOpenAdOnReturn's own
        // values reach its launch.
        backend.configValues.clear();
        AppConfig.isConfigLoaded = false;
    }

    /** Home button, then back to the app: the process goes to the background and returns. */
    static void leaveAndReturn() throws InterruptedException {
        // pause().stop() sends the activity to the background. The idle lets posted lifecycle work
        // run before restart().resume() brings it back, so the app sees a real stay away.
        AppStart.controller.pause().stop();
        idle(1000);
        AppStart.controller.restart().resume();
        idle(1000);
    }

    /** The Home grid's native ad rows that show. */
    static int homeAdRows(Activity activity) {
        // Only attached children are read, so rows scrolled off screen are not counted.
        RecyclerView grid = shown(activity, HomeFragment.class).requireView().findViewById(R.id.recyclerView);
        int rows = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            // A row counts only while its root layout is VISIBLE, because the app hides ad rows
            // while an app-open ad is on screen.
            if (holder instanceof NativeAdViewHolder && ((NativeAdViewHolder) holder).binding.rootLayout.getVisibility() == View.VISIBLE) rows++;
        }
        return rows;
    }

    static FrameLayout banner(Activity activity) {
        return activity.findViewById(R.id.containerAds);
    }

    /** The banner is loaded into the bottom container; on no fill the container is hidden. */
    @Test
    public void bannerHiddenOnNoFill() throws Exception {
        MainActivity activity = launch();
        assertTrue("the replacement's config hides the banner", AppConfig.config.isHiddenBannerAd());
        assertEquals(0, banner(activity).getChildCount());

        // loadBanner puts the AdView into the container at once. The no-fill failure arrives
        // later, hence the idle before the visibility check.
        AdView adView = AdManager.instance.loadBanner(banner(activity));
        assertSame(adView, banner(activity).getChildAt(0));
        idle(200);
        assertEquals(View.GONE, banner(activity).getVisibility());
    }

    /** A failing interstitial is tried 3 times, then the rewarded preload (3 tries), then nothing more. */
    @Test
    public void interstitialRetriesAtMostThreeTimes() throws Exception {
        launch();
        // The formats are switched on by editing the loaded config after launch, not through the
        // backend.
        AppConfig.config.setSupportInter(true);
        AppConfig.config.setSupportReward(true);
        AdManager.instance.loadInterstitial();
        idle(1000);
        // Three failed tries each: the interstitial's last failure moves on to the rewarded
        // preload, which also stops after three.
        assertEquals(3, AdManager.interLoadAttempts);
        assertEquals(3, AdManager.rewardLoadAttempts);
        assertTrue("the first rewarded result registers the app-open ad", AdManager.openAdRegistered);
        // Five minutes of main-looper time let any pending retry timer fire. The counters staying
        // at 3 prove none was queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        idle(500);
        assertEquals(3, AdManager.interLoadAttempts);
        assertEquals(3, AdManager.rewardLoadAttempts);

        boolean[] notShown = {false};
        // With no interstitial held, showAd returns false and runs the given callback instead, so
        // the caller's next step still happens.
        assertFalse(AdManager.showAd(AdManager.instance, true, "tag", () -> { notShown[0] = true; return kotlin.Unit.INSTANCE; }, 0));
        assertTrue(notShown[0]);
    }

    /**
     * The interstitial shown on the main activity, at most once per waitingShowInter seconds unless
     * forced; the next one is preloaded after a show.
     */
    @Test
    public void interstitialShowInterval() throws Exception {
        launch();
        AppConfig.config.setSupportInter(true);
        AppConfig.config.setSupportReward(true);
        TestInterstitial first = new TestInterstitial();
        TestInterstitial second = new TestInterstitial();
        // AdFill hands queued ads out in order: first answers the initial load, and second answers
        // the preload after the show.
        AdFill.give(InterstitialAd.class, first);
        AdFill.give(InterstitialAd.class, second);
        AdManager.instance.loadInterstitial();
        idle(500);
        // Not forced, and nothing has been shown yet, so the interval does not block this show.
        assertTrue(AdManager.showInterstitialAd(AdManager.instance, false, "set", null, 0));
        assertEquals(1, first.shown);
        // Dismissing the first ad is what starts the preload of second.
        first.callback.onAdDismissedFullScreenContent();
        idle(1000);
        assertSame("preloaded after the show", second, AdManager.interstitialAd);
        // Not forced and too soon after the first show, so it is refused. Passing true next skips
        // the interval check.
        assertFalse("within 30 s", AdManager.showInterstitialAd(AdManager.instance, false, "set", null, 0));
        assertTrue("forced", AdManager.showInterstitialAd(AdManager.instance, true, "set", null, 0));
        assertEquals(1, second.shown);
    }

    /** The content rating of every request: PG while the server is inactive, T for a rated country with the T switch. */
    @Test
    public void contentRating() throws Exception {
        launch();
        // As launched, the config adds no AdMob extras, so the bundle itself is null.
        assertNull(AdManager.instance.buildAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
        AppConfig.config.setActiveServer(false);
        assertEquals("PG", AdManager.instance.buildAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("max_ad_content_rating"));
        AppConfig.config.setActiveServer(true);
        // With the device's rating country listed, the extras bundle exists but holds no rating
        // until runContentRatingT is turned on.
        AppConfig.config.setCountryRating("xx," + AppConfig.Companion.getRatingCountryCode());
        assertNull(AdManager.instance.buildAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("max_ad_content_rating"));
        AppConfig.config.setRunContentRatingT(true);
        assertEquals("T", AdManager.instance.buildAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("max_ad_content_rating"));
    }

    /**
     * With the ad formats on, the start loads the first interstitial and then the rewarded
     * ad (no fill), whose result registers the app-open ad; a return to the foreground shows it once
     * (banner and Home's ad rows hidden meanwhile); a stale one is not shown.
     */
    @Test
    public void appOpenAdOnReturn() throws Exception {
        // These values are served before launch, so the start itself loads the formats instead of
        // a later call.
        backend.configValues.put("supportInter", true);
        backend.configValues.put("supportReward", true);
        backend.configValues.put("supportNative", true);
        backend.configValues.put("distanceNativeAdSearchFragment", 1);
        TestInterstitial interstitial = new TestInterstitial();
        // Only one interstitial is queued. The rewarded load that follows gets no fill, and its
        // result registers the app-open ad, which then takes ad.
        AdFill.give(InterstitialAd.class, interstitial);
        TestOpenAd ad = new TestOpenAd();
        AdFill.give(AppOpenAd.class, ad);
        MainActivity activity = launch();
        // Polls until the app-open ad is loaded, which happens only after the rewarded result.
        waitFor(() -> OpenAdManager.appOpenAd != null);
        assertSame(interstitial, AdManager.interstitialAd);
        assertTrue("the rewarded load followed", AdManager.rewardLoadAttempts > 0);
        assertSame("registered and loaded on the first rewarded result", ad, OpenAdManager.appOpenAd);
        assertEquals("not shown before a return", 0, ad.shown);
        // A pull to refresh loads the grid's native ad.
        AdFill.give(NativeAd.class, new TestNativeAd());
        HomeTest.pullDown(shown(activity, HomeFragment.class).getDataBinding().refreshLayout);
        waitFor(() -> homeAdRows(activity) > 0);

        // First return: the held ad shows once, and while it shows the banner is gone and Home's
        // ad rows are hidden.
        leaveAndReturn();
        assertEquals(1, ad.shown);
        assertEquals(View.GONE, banner(activity).getVisibility());
        assertEquals(0, homeAdRows(activity));

        // A second return while the ad is still up shows nothing new. Dismissing it then brings
        // the ad rows back and drops the used ad.
        leaveAndReturn();
        assertEquals("not again while it shows", 1, ad.shown);
        ad.callback.onAdDismissedFullScreenContent();
        idle(500);
        assertTrue(homeAdRows(activity) > 0);
        assertNull(OpenAdManager.appOpenAd);

        TestOpenAd stale = new TestOpenAd();
        TestOpenAd fresh = new TestOpenAd();
        // stale answers the explicit loadAd below; fresh is left for the load the app starts on
        // return.
        AdFill.give(AppOpenAd.class, stale);
        AdFill.give(AppOpenAd.class, fresh);
        OpenAdManager.INSTANCE.loadAd();
        idle(200);
        // Pushes the load time back 4 × 3 600 000 = 14 400 000 ms plus 1 ms, just past the limit.
        // On return stale is refused and a new load takes fresh.
        OpenAdManager.INSTANCE.setLoadTime(OpenAdManager.INSTANCE.getLoadTime() - 4 * 3600_000L - 1);
        leaveAndReturn();
        assertEquals("older than 4 hours", 0, stale.shown);
        assertSame("a new one was loaded instead", fresh, OpenAdManager.appOpenAd);
    }

    /** The exit dialog's native ad: no fill leaves it empty and retries later; a test's own ad is bound into the dialog. */
    @Test
    public void nativeAdInExitDialog() throws Exception {
        MainActivity activity = launch();
        AppConfig.config.setSupportNative(true);
        // Starts the exit-dialog native load directly; with nothing queued it fails with no fill.
        AdManager.exitNativeAdLiveData(AdManager.instance, null, 1);
        idle(500);
        assertNull(AdManager.exitNativeAd.getValue());
        // A null disposable after the failure lets a later call start a fresh load.
        assertNull("a failed load can be retried", AdManager.nativeAdDisposable);

        TestNativeAd ad = new TestNativeAd();
        AdFill.give(NativeAd.class, ad);
        // Opening the dialog starts the native load again, and this time it gets ad.
        MoreAppDialog.Companion.show(activity.getSupportFragmentManager(), List.<MoreAppModel>of(), () -> kotlin.Unit.INSTANCE);
        idle(1000);
        assertSame(ad, AdManager.exitNativeAd.getValue());
        assertSame(AdManager.paidEventListener, ad.paid);
        MoreAppDialog dialog = (MoreAppDialog) activity.getSupportFragmentManager().findFragmentByTag("MoreAppDialog");
        TextView headline = dialog.getDialogView().findViewById(R.id.adHeadline);
        assertEquals("Sunset Puzzle", headline.getText().toString());

        // Dismissing the dialog destroys the ad and clears the LiveData, so a closed dialog holds
        // no ad.
        dialog.dismiss();
        idle(500);
        assertTrue("released with the dialog", ad.destroyed);
        assertNull(AdManager.exitNativeAd.getValue());
    }

    /**
     * An event recorded before the config (no metrics endpoint yet: the metrics service is
     * stopped) and one after both reach the replacement's metrics; a null gender is a dimension too.
     */
    @Test
    public void eventReachesMetrics() throws Exception {
        // Stops the metrics service first, so the first event is recorded while nothing can send
        // it.
        new ShutdownTask().run();
        // An empty baseUrl leaves no metrics endpoint. The finally restores the backend's URL even
        // if recording throws, so later calls reach the backend.
        ApiEndpoints.baseUrl = "";
        try {
            TrackingHelper.INSTANCE.recordEvent(DataEvent.GetConfigFail);
            app.localStorage.setGender(null);
        } finally {
            ApiEndpoints.baseUrl = backend.url();
        }
        TrackingHelper.INSTANCE.recordEvent(DataEvent.GetConfig);
        // Runs one flush on this thread, then joins every metrics body the backend received into
        // one string.
        new MetricsService.FlushTask(true, false).run();
        String posted = backend.metrics().stream().map(m -> m.body).reduce("", String::concat);
        // Event names are matched as JSON fragments, so the event recorded before the config must
        // have been kept until this flush.
        assertTrue(posted, posted.contains("\"name\":\"e4_get_config_failed\""));
        assertTrue(posted, posted.contains("\"name\":\"e4_get_config\""));
    }
}
