/*
 * Holds process-wide ad state in static fields and loads and shows interstitial, rewarded, banner
 * and native ads through the mobile ads SDK. Full-screen ads are kept in interstitialAd and
 * rewardedAd, guarded by loading flags. Their load callbacks retry, trigger each other and
 * schedule AdLoadTask on the main handler to refill a slot after a show. The show methods need a
 * live activity in activityRef, store the caller's tag in currentAdsKey for the full-screen
 * callbacks, and clear the slot so the next load can start. Every request is built by
 * buildAdRequest, which caps the content rating from remote config. Native ads are held in
 * LiveData, which a release call must empty before a new load starts.
 */
package app.ads.admob;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.lifecycle.LiveData;

import app.config.AppConfig;
import app.config.ScreenInfo;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.services.log.AdsEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import app.rx.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import androidx.lifecycle.MutableLiveData;

public final class AdManager {

    public static final AdManager instance = new AdManager();
    /**
     * Main-thread handler that delayedShowRunnable is posted to, so the reload runs on the UI
     * thread whichever thread scheduled it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runnable that scheduleDelayedShow posts; it reloads missing ads through AdLoadTask rather
     * than showing one.
     */
    public static final Runnable delayedShowRunnable = AdLoadTask.INSTANCE;

    /**
     * Set when a full-screen ad is shown; scheduleDelayedShow with delayFlag false posts a reload
     * only when this is set, and then clears it.
     */
    public static boolean adShownFlag = false;
    /**
     * Together with the remote runContentRatingT switch, this lets buildAdRequest raise the rating
     * cap to T for a matching country.
     */
    public static boolean teenRatingEnabled = false;
    public static InterstitialAd interstitialAd;
    public static RewardedAd rewardedAd;
    /**
     * Activity used to show full-screen ads, held weakly so a finished activity can be collected;
     * both show methods return false when it is null or cleared.
     */
    public static WeakReference<Activity> activityRef;
    /**
     * Tag of the last full-screen ad shown; the rewarded callbacks post it on RxBus.
     */
    public static String currentAdsKey = "";

    /**
     * In-flight guards, set before a load starts and cleared by the load callbacks, so a load
     * request made while one is pending is dropped.
     */
    public static boolean interLoading = false;
    public static boolean rewardLoading = false;
    /**
     * Attempt counters, raised on every load start and not reset here; the callbacks stop retrying
     * at 3 interstitial attempts or more than 2 rewarded attempts.
     */
    public static int interLoadAttempts = 0;
    public static int rewardLoadAttempts = 0;
    /**
     * Makes the rewarded load-time metric fire once, on the first successful rewarded load.
     */
    public static boolean rewardLoadTimeLogged = false;
    /**
     * Set the first time an interstitial callback starts a rewarded load, so that preload happens
     * once and later interstitial failures schedule a check instead.
     */
    public static boolean rewardPreloaded = false;
    /**
     * Epoch ms of the last interstitial show; at 0 the elapsed time is huge, so the first
     * interstitial passes the interval check.
     */
    public static long lastInterstitialShownTime = 0L;
    /**
     * Becomes true after the first rewarded load result, when open ads are hooked into the app
     * lifecycle; scheduleDelayedShow does nothing until then.
     */
    public static boolean openAdRegistered = false;
    /**
     * Set by MainViewModel on the very first open of the app.
     */
    public static boolean isFirstOpen = false;

    /**
     * Subscription of the exit native ad load; while non-null it blocks new loads in
     * exitNativeAdLiveData, until releaseExitNativeAd disposes and clears it.
     */
    public static Disposable nativeAdDisposable;
    /**
     * Subscription for the success native ad, disposed and cleared by releaseSuccessNativeAd.
     */
    public static Disposable successNativeDisposable;

    public static final String listNativeAdId;
    public static final String exitNativeAdId;
    public static final String successNativeAdId;
    public static final String bannerUnitId;
    public static String interUnitId;
    public static final String rewardedUnitId;
    public static final String openAdUnitId;

    /**
     * One listener shared by the interstitial, rewarded, banner and native ads, so all their paid
     * events reach the revenue tracker.
     */
    public static final OnPaidEventListener paidEventListener = PaidEventTracker.INSTANCE;
    /**
     * Holders for the current exit-dialog and success-screen native ads; setValue on them must run
     * on the main thread.
     */
    public static final MutableLiveData<NativeAd> exitNativeAd = new MutableLiveData<>();
    public static final MutableLiveData<NativeAd> successNativeAd = new MutableLiveData<>();

    /**
     * Synchronized on the singleton so the checks of interstitialAd and interLoading and the flag
     * update happen together; returns silently when interstitials are off, one is already held or
     * a load is pending.
     */
    public final synchronized void loadInterstitial() {
        if (!AppConfig.config.getSupportInter()) {
            return;
        }

        if (interstitialAd != null || interLoading) {
            return;
        }

        interLoading = true;
        interLoadAttempts += 1;
        // The result arrives in InterstitialLoadCallback, which stores the ad or decides whether
        // to retry.
        InterstitialAd.load(App.getInstance(), interUnitId, buildAdRequest(), new InterstitialLoadCallback());
    }

    /**
     * Same guard pattern as loadInterstitial; the start time goes to the callback so the first
     * success can log how long loading took.
     */
    public final synchronized void loadRewardedAd() {
        if (!AppConfig.config.getSupportReward()) {
            return;
        }

        if (rewardLoading || isRewardedReady()) {
            return;
        }

        rewardLoading = true;
        rewardLoadAttempts += 1;
        long startTime = System.currentTimeMillis();

        RewardedAd.load(App.getInstance(), rewardedUnitId, buildAdRequest(), new RewardedLoadCallback(startTime));
    }

    /**
     * Returns true only when a held rewarded ad was handed to the SDK; returns false without
     * scheduling anything when rewarded ads are off or no live activity is attached.
     */
    public final boolean showRewardedAd(String tag) {
        Activity activity;
        if (!AppConfig.config.getSupportReward()) {
            return false;
        }

        if (activityRef != null) {
            activity = activityRef.get();
            if (activity == null) {
                return false;
            }
        } else {
            return false;
        }

        boolean rewardShowed = false;

        if (isRewardedReady()) {
            // The callback and currentAdsKey are set before show, so the show, dismiss, failure
            // and reward events for this ad reach the rewarded callbacks with the right tag.
            rewardedAd.setFullScreenContentCallback(new RewardedContentCallback());
            currentAdsKey = tag;
            rewardedAd.setOnPaidEventListener(paidEventListener);
            rewardedAd.show(activity, UserRewardListener.INSTANCE);
            // Clearing the slot right after show makes isRewardedReady false and lets the next
            // loadRewardedAd start.
            rewardedAd = null;
            adShownFlag = true;
            rewardShowed = true;
        } else {
            TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.RewardedFailToShow);
            TPMetricsLoggerHelper.INSTANCE.recordEvent(
                    AdsEvent.E1_SHOW_ADS.getEventName(),
                    new Pair<>("adType", "rewarded"),
                    new Pair<>("showState", "Fail")
            );
        }

        // Runs whether or not an ad was shown: delayFlag true bypasses the adShownFlag check, so
        // once open ads are registered any empty slot is reloaded 200 ms later.
        scheduleDelayedShow(200L, true);
        return rewardShowed;
    }

    /**
     * Replaces whatever the container holds with a fresh adaptive banner at the bottom and starts
     * loading it; BannerAdListener sets the container's visibility from the outcome.
     */
    public final AdView loadBanner(FrameLayout view) {
        TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.BannerNeedToShow);
        TPMetricsLoggerHelper.INSTANCE.recordEvent(
                AdsEvent.E1_LOAD_ADS.getEventName(),
                new Pair<>("adType", "banner")
        );

        view.removeAllViews();

        AdView adView = new AdView(view.getContext());
        adView.setAdListener(new BannerAdListener(view));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        view.addView(adView, params);

        adView.setAdUnitId(bannerUnitId);

        App app = App.getInstance();
        ScreenInfo screenInfo = ScreenInfo.instance;
        // The adaptive size takes a width in dp, so the pixel width is divided by density; e.g.
        // 1080 px at density 2.75 gives 392.7, which the int cast cuts to 392.
        int screenWidth = (int) ((float) screenInfo.getScreenWidth() / screenInfo.getDisplayMetrics().density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(app, screenWidth);
        adView.setAdSize(adSize);
        adView.setOnPaidEventListener(paidEventListener);
        adView.loadAd(buildAdRequest());

        return adView;
    }

    /**
     * Cold Single: each subscription starts a new AdLoader through NativeAdSingle, attaches the
     * paid listener on success and delivers the ad on the main thread, while the load starts on
     * the scheduler from Schedulers.io().
     */
    public final Single<NativeAd> loadNativeAd(String adsKey) {
        SingleCreate<NativeAd> nativeAdSource = new SingleCreate<>(
                new NativeAdSingle<>(adsKey));

        Single<NativeAd> single = new SingleDoOnSuccess<>(nativeAdSource,
                PaidEventConsumer.INSTANCE);

        return single.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public final boolean isRewardedReady() {
        return rewardedAd != null;
    }

    /**
     * With the server inactive the cap is PG; with it active and no country list the request has
     * no extras; otherwise the cap becomes T when a listed code matches and teen rating is
     * allowed, and an empty extras bundle is sent when nothing matches.
     */
    public final AdRequest buildAdRequest() {
        Bundle extras = new Bundle();
        if (!AppConfig.config.isActiveServer()) {
            extras.putString("max_ad_content_rating", "PG");
        } else {
            String ratingCountry = AppConfig.config.getCountryRating();
            if (TextUtils.isEmpty(ratingCountry)) {
                return new AdRequest.Builder().build();
            }

            // Comma-separated country list; a matching entry allows the teen rating
            List<String> countryList = StringsKt.split(ratingCountry, new String[]{","}, false, 0);
            // E.g. the list "US,BR" with rating code "br" matches on BR because case is ignored;
            // entries shorter than two characters, such as the empty one after a trailing comma,
            // are skipped.
            for (String code : countryList) {
                if (code.length() >= 2) {
                    if (StringsKt.equals(code, AppConfig.Companion.getRatingCountryCode(), true)
                            && (teenRatingEnabled || AppConfig.config.getRunContentRatingT())) {
                        extras.putString("max_ad_content_rating", "T");
                    }
                }
            }
        }

        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }


    /**
     * Posts AdLoadTask only when open ads are registered and at least one full-screen slot is
     * empty, and then only if delayFlag is set or adShownFlag records a show. The flag is consumed
     * only when delayFlag is false. removeCallbacks drops any pending run first, so a new call
     * restarts the countdown instead of stacking runs.
     */
    public final synchronized void scheduleDelayedShow(long delay, boolean delayFlag) {
        if (openAdRegistered && (interstitialAd == null || rewardedAd == null)) {
            if (adShownFlag || delayFlag) {
                if (!delayFlag) {
                    adShownFlag = false;
                }
                Handler handler = mainHandler;
                handler.removeCallbacks(delayedShowRunnable);
                handler.postDelayed(delayedShowRunnable, delay);
            }
        }
    }



    /**
     * Destroys the held exit native ad, empties its holder and cancels any in-flight load, so the
     * next exitNativeAdLiveData call starts a fresh load.
     */
    public final void releaseExitNativeAd() {
        MutableLiveData<NativeAd> exitNativeAdLiveData = exitNativeAd;
        NativeAd nativeAd = exitNativeAdLiveData.getValue();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // setValue requires the main thread, so this release must be called there.
        exitNativeAdLiveData.setValue(null);
        Disposable nativeAdDisposable = AdManager.nativeAdDisposable;
        if (nativeAdDisposable != null) {
            nativeAdDisposable.dispose();
        }
        AdManager.nativeAdDisposable = null;
    }

    static {
        // Unit ids are read from string resources when the class initialises, so App.getInstance()
        // must already return the application when AdManager is first used.
        listNativeAdId = App.getInstance().getString(R.string.admod_ad_list_native_id);
        exitNativeAdId = App.getInstance().getString(R.string.admod_ad_exit_dialog_native_id);
        successNativeAdId = App.getInstance().getString(R.string.admod_ad_success_native_id);
        bannerUnitId = App.getInstance().getString(R.string.admod_ad_banner_unit_id);
        interUnitId = App.getInstance().getString(R.string.admod_ad_inter_unit_id);
        rewardedUnitId = App.getInstance().getString(R.string.admod_ad_rewarded_video_unit_id);
        openAdUnitId = App.getInstance().getString(R.string.admod_ad_open);
    }

    // Bit 1 of mask: force defaults to false
    public static boolean showInterstitialAd(AdManager manager, boolean force, String tag, String ignored, int mask) {
        // Returns true only when a held interstitial was shown; with interstitials or the server
        // off, or no live activity, it returns false and schedules nothing.
        boolean onAdShowed = false;
        if ((mask & 1) != 0) {
            force = false;
        }

        // Locks the same monitor as the synchronized instance methods, so loads and scheduling
        // cannot interleave with the check and clearing of interstitialAd.
        synchronized (manager) {
            if (AppConfig.config.getSupportInter() && AppConfig.config.isActiveServer()) {
                WeakReference<Activity> ref = activityRef;
                if (ref != null) {
                    Activity activity = ref.get();
                    if (activity != null) {
                        // Minimum gap between interstitials, a remote value in seconds where 0
                        // means 30; e.g. 0 gives 30000 ms and 45 gives 45000 ms.
                        long thresholdMillis = ((AppConfig.config.getWaitingShowInter() == 0L)
                                ? 30L
                                : AppConfig.config.getWaitingShowInter()) * 1000;

                        boolean intervalPassed = false;
                        if (thresholdMillis >= 0L) {
                            long elapsedMillis = System.currentTimeMillis() - lastInterstitialShownTime;
                            // An elapsed time of 0 or less also passes, which covers a clock set
                            // back before the last show; e.g. a show 20 s ago against a 30 s gap
                            // fails unless force is true.
                            if (elapsedMillis > thresholdMillis || elapsedMillis <= 0L) {
                                intervalPassed = true;
                            }
                        }

                        if (intervalPassed || force) {
                            // An interstitial that is due but not loaded is logged as a failed
                            // show.
                            if (interstitialAd == null) {
                                TrackingHelper.INSTANCE.recordEventOnlyFirebase(AdsEvent.InterFailToShow);
                                TPMetricsLoggerHelper.INSTANCE.recordEvent(
                                        AdsEvent.E1_SHOW_ADS.getEventName(),
                                        new Pair<>("adType", "inter"),
                                        new Pair<>("showState", "Fail")
                                );
                            } else {
                                interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback());
                                currentAdsKey = tag;
                                interstitialAd.setOnPaidEventListener(paidEventListener);
                                interstitialAd.show(activity);
                                adShownFlag = true;
                                // The slot is cleared after show so the next loadInterstitial is
                                // not skipped.
                                interstitialAd = null;
                                onAdShowed = true;
                            }
                        }

                        // Runs after every check of a live activity, whether or not an ad showed,
                        // to refill empty slots 200 ms later.
                        manager.scheduleDelayedShow(200L, true);
                    }
                }
            }
        }
        return onAdShowed;
    }

    // Bit 4 of mask: onNotShown defaults to null. Shows the interstitial as showInterstitialAd does;
    // when none is shown, onNotShown runs instead.
    public static boolean showAd(AdManager manager, boolean force, String tag, Function0<Unit> onNotShown, int mask) {
        if ((mask & 4) != 0) {
            onNotShown = null;
        }
        // Only bit 1 is forwarded, because bit 4 of this mask belongs to onNotShown.
        boolean shown = showInterstitialAd(manager, force, tag, null, mask & 1);
        if (!shown && onNotShown != null) {
            onNotShown.invoke();
        }
        return shown;
    }

    // Bit 1 of mask: delay defaults to 10 s; bit 2: delayFlag defaults to false
    public static void scheduleAdCheck(AdManager manager, long delay, boolean delayFlag, int mask) {
        if ((mask & 1) != 0) {
            delay = 10000L;
        }

        if ((mask & 2) != 0) {
            delayFlag = false;
        }

        // E.g. mask 3, as the load callbacks pass it, turns (0, false) into a 10 s delay with
        // delayFlag false, so a reload is posted only if a show was recorded.
        manager.scheduleDelayedShow(delay, delayFlag);
    }

    // Bit 1 of mask selects the exit dialog native ad id; otherwise adsKey is used
    public static LiveData<NativeAd> exitNativeAdLiveData(AdManager manager, String adsKey, int mask) {
        String key;
        if ((mask & 1) != 0) {
            key = exitNativeAdId;
        } else {
            key = adsKey;
        }

        // Starts a load only when native ads are enabled, no ad is held and no subscription
        // exists; otherwise the same holder is returned, so repeated calls share one ad.
        if (AppConfig.config.getSupportNative() &&
                exitNativeAd.getValue() == null &&
                nativeAdDisposable == null) {
            // The subscription is kept so releaseExitNativeAd can cancel it; ExitNativeAdConsumer
            // and ExitNativeAdErrorConsumer receive the result.
            nativeAdDisposable = manager.loadNativeAd(key)
                    .subscribe(ExitNativeAdConsumer.INSTANCE, ExitNativeAdErrorConsumer.INSTANCE);
        }

        return exitNativeAd;
    }

    /**
     * Mirror of releaseExitNativeAd for the success-screen ad; it must run on the main thread
     * because of setValue.
     */
    public final void releaseSuccessNativeAd() {
        MutableLiveData<NativeAd> successNativeAdLiveData = successNativeAd;
        NativeAd nativeAd = successNativeAdLiveData.getValue();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        successNativeAdLiveData.setValue(null);
        Disposable successNativeDisposable = AdManager.successNativeDisposable;
        if (successNativeDisposable != null) {
            successNativeDisposable.dispose();
        }
        AdManager.successNativeDisposable = null;
    }
}
