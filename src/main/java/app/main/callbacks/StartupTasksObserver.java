/*
 * Runs the main screen's startup work on the first observed change. It applies the startup state,
 * fetches remote config with an update check, schedules notifications, starts a background storage
 * task and, if an interval is set, polls the origin storage. It then reads the rating state,
 * subscribes to notification topics and, unless banners are hidden, loads a banner whose listener
 * pads the pages. The polling subscription lives in model.disposable, where StorageConsumer and
 * ErrorDisposer dispose it.
 */
package app.main.callbacks;

import android.widget.FrameLayout;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;
import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.lifecycle.Observer;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.internal.operators.observable.ObservableFlatMap;
import io.reactivex.internal.operators.observable.ObservableInterval;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.config.ScreenInfo;
import app.ads.admob.AdManager;
import app.push.NotificationHelper;
import app.config.AppConfig;
import app.util.ViewUtils;
import app.rx.schedulers.Schedulers;

/**
 * Runs the one-time startup tasks of the main screen
 */
@SuppressWarnings("ALL")
public final class StartupTasksObserver<T> implements Observer {
    /** The activity reference */
    public final MainActivity activity;

    public StartupTasksObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        MainActivity activity = this.activity;
        // The flag is set before any work, so later emissions do nothing; a finishing activity
        // skips startup and leaves the flag unset.
        if (!activity.startupHandled && !activity.isFinishing()) {
            activity.startupHandled = true;
            boolean flag = false;
            activity.applyStartupState();
            // The listener is tied to the activity, so it is removed when the activity stops.
            FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(activity, new UpdateCheckListener(activity));
            activity.getViewModel().scheduleNotifications();
            MainViewModel model = activity.getViewModel();
            CompositeDisposable compositeDisposable = model.disposables;
            BestStorageCallable task = new BestStorageCallable<>(model);
            // The storage task runs on the IO scheduler and its completion is observed on the main
            // thread; both outcomes are ignored, and the subscription joins the view model's
            // disposables.
            Completable completable = new CompletableFromCallable(task).observeOn(AndroidSchedulers.mainThread());
            Scheduler io = Schedulers.IO;
            compositeDisposable.add(completable.subscribeOn(io).subscribe(EmptyRunnable.INSTANCE, ErrorConsumer.INSTANCE));
            Objects.requireNonNull(model);
            long interval = AppConfig.config.getStorageInterval();
            // A zero or negative interval disables polling; any earlier polling subscription is
            // disposed first, so only one runs.
            if (interval > 0L) {
                Disposable disposable = model.disposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                TimeUnit unit = TimeUnit.SECONDS;
                Objects.requireNonNull(unit, "unit is null");
                // polls the origin storage every interval, starting after 5 seconds
                ObservableInterval ticks = new ObservableInterval(Math.max(0L, 5L), Math.max(0L, interval), unit, io);
                SearchQueryMapper mapper = new SearchQueryMapper<>(model);
                // Hand-built form of ticks.flatMap(mapper) with unlimited concurrency and the
                // default buffer; an interval is never a ScalarCallable, so the ObservableFlatMap
                // branch is taken.
                int bufferSize = Flowable.bufferSize();
                ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
                ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                Observable requests;
                if ((Object) ticks instanceof ScalarCallable) {
                    Object value = ((ScalarCallable) (Object) ticks).call();
                    requests = value == null ? ObservableEmpty.INSTANCE : ObservableScalarXMap.scalarXMap(value, mapper);
                } else {
                    requests = new ObservableFlatMap<>(ticks, mapper, false, Integer.MAX_VALUE, bufferSize);
                }
                // StorageConsumer handles each result on the main thread, and ErrorDisposer stops
                // the polling on error.
                model.disposable = requests.observeOn(AndroidSchedulers.mainThread()).subscribeOn(io)
                        .subscribe(new StorageConsumer<>(model), new ErrorDisposer<>(model), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
            // rateAppDone stays false when the rating count is exactly 4; otherwise it copies the
            // stored rate-app flag.
            if (activity.storage.getCountRatings() != 4) {
                flag = activity.storage.isRateAppDone();
            }
            activity.rateAppDone = flag;
            NotificationHelper.INSTANCE.subscribeTopics();
            if (!AppConfig.config.isHiddenBannerAd()) {
                AdManager adManager = AdManager.instance;
                FrameLayout container = activity.getBinding().containerAds;
                activity.adView = adManager.loadBanner(container);
                App app = App.getInstance();
                ScreenInfo screenInfo = ScreenInfo.instance;
                // The width is the screen width divided by the density, in dp; for example, 1080
                // at density 2.625 gives 411.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(app, (int) (screenInfo.getScreenWidth() / screenInfo.getDisplayMetrics().density));
                // The banner height in pixels becomes BannerAdListener's bottom inset.
                int bottomInset = ViewUtils.dpToPx(adSize.getHeight());
                BaseAdView adView = activity.adView;
                // No listener is attached if loadBanner returned null.
                if (adView != null) adView.setAdListener(new BannerAdListener(activity, bottomInset));
            }
        }
    }

}
