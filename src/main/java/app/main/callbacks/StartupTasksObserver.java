package app.main.callbacks;

import android.widget.FrameLayout;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;
import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.lifecycle.Observer;

import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import t.a.a;

import app.config.ScreenInfo;
import app.ads.admob.AdManager;
import app.push.NotificationHelper;
import app.config.AppConfig;
import app.databinding.MainTabsBinding;
import app.util.ViewUtils;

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
        // This runs once per activity. The flag is set before any work, so later emissions, or a
        // finishing activity, do nothing.
        if (!activity.startupHandled && !activity.isFinishing()) {
            activity.startupHandled = true;
            boolean flag = false;
            MainActivity.applyStartupState(activity, false, 1);
            // The listener is bound to the activity, so its callback is dropped once the activity
            // stops.
            FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(activity, new UpdateCheckListener(activity));
            ((MainViewModel) activity.getViewModel()).scheduleNotifications();
            MainViewModel model = (MainViewModel) activity.getViewModel();
            t.a.u.b_2 compositeDisposable = model.compositeDisposable;
            FallbackDataTask task = new FallbackDataTask<>(model);
            a completable = new t.a.x.e.a.c(task).c(t.a.t.a.a.a());
            t.a.n io = t.a.z.a.c;
            // Completion and errors of the fallback task are both ignored. The subscription is
            // kept in the model's composite disposable.
            compositeDisposable.b(completable.f(io).d(EmptyRunnable.INSTANCE, ErrorConsumer.INSTANCE));
            MainViewModel model1 = (MainViewModel) activity.getViewModel();
            Objects.requireNonNull(model1);
            // The interval is in seconds. Zero or less disables polling; for example, 60 polls at
            // 5 s, 65 s, 125 s and so on.
            long interval = AppConfig.config.getStorageInterval();
            if (interval > 0L) {
                Disposable disposable = model1.disposable;
                if (disposable != null) {
                    // Any earlier polling subscription is disposed first, so only one runs at a
                    // time.
                    disposable.dispose();
                }
                TimeUnit unit = TimeUnit.SECONDS;
                Objects.requireNonNull(unit, "unit is null");
                // polls the origin storage every interval, starting after 5 seconds
                t.a.x.e.d.f ticks = new t.a.x.e.d.f(Math.max(0L, 5L), Math.max(0L, interval), unit, io);
                SearchQueryMapper mapper = new SearchQueryMapper<>(model1);
                int bufferSize = t.a.d.a_4;
                t.a.x.b.b_2.a(Integer.MAX_VALUE, "maxConcurrency");
                t.a.x.b.b_2.a(bufferSize, "bufferSize");
                t.a.k requests;
                if ((Object) ticks instanceof t.a.x.c.e) {
                    Object value = ((t.a.x.c.e) (Object) ticks).call();
                    requests = value == null ? t.a.x.e.d.b_2.a : new t.a.x.e.d.k<>(value, mapper);
                } else {
                    requests = new t.a.x.e.d.d<>(ticks, mapper, false, Integer.MAX_VALUE, bufferSize);
                }
                // The subscription is stored on the model so StorageConsumer and ErrorDisposer can
                // stop the polling.
                model1.disposable = requests.e(t.a.t.a.a.a()).h(io)
                        .f(new StorageConsumer<>(model1), new ErrorDisposer<>(model1), t.a.x.b.a.b_5, t.a.x.b.a.c);
            }
            // With exactly 4 ratings counted, rating is treated as not done; otherwise the stored
            // flag is used.
            if (activity.localStorage.getCountRatings() != 4) {
                flag = activity.localStorage.isRateAppDone();
            }
            activity.rateAppDone = flag;
            NotificationHelper.subscribeTopics();
            if (!AppConfig.config.isHiddenBannerAd()) {
                AdManager adManager = AdManager.INSTANCE;
                FrameLayout container = ((MainTabsBinding) activity.getBinding()).containerAds;
                activity.adView = adManager.loadBanner(container);
                App app = App.getInstance();
                ScreenInfo screenInfo = ScreenInfo.instance;
                // The adaptive size needs the width in dp, so pixels are divided by density. For
                // example, 1080 px at 2.75 gives 392 dp.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(app, (int) (screenInfo.getScreenWidth() / screenInfo.getDisplayMetrics().density));
                int bottomInset = ViewUtils.dpToPx(adSize.getHeight());
                BaseAdView adView = activity.adView;
                if (adView != null) adView.setAdListener(new BannerAdListener(activity, bottomInset));
            }
        }
    }

}
