/*
 * Exercises the app's start path: the splash and config load, the intro, the main tabs, the
 * offline dialog, notification intents, the update prompt, the loading dialog and the ad bus. Most
 * tests use the Harness launch, while open builds the activity straight from an intent so a test
 * can act while the splash is still up. setOnline swaps the shadow network state that the
 * connection dialog reads. AppConfig and ApiEndpoints hold static state shared by all tests, so a
 * test that changes the config or the base URL puts it back in a finally block or on its last
 * lines.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ads.admob.AdModelBus;
import app.ads.views.ConfirmDialog;
import app.cache.rx.RxBus;
import app.ui.backpress.DataBindingFragment;
import app.ui.base.viewmodel.BaseViewModel;
import app.ui.dialog.ProgressDialogFragment;
import app.util.ViewUtils;
import androidx.fragment.app.DialogFragment;
import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;
import app.config.AppConfig;
import app.network.ApiEndpoints;
import app.base.hilt.SplashFragment;
import app.intro.IntroFragment;
import start.AppStart;
import start.Harness;

/** Start, splash and config, intro, tabs, connection dialog, notification intent, update prompt. */
public class StartTest extends Harness {

    /** Starts MainActivity with intent as Android would, without waiting for the splash. */
    static ActivityController<MainActivity> open(Intent intent) throws Exception {
        // Providers are installed before the activity is built, because the activity's start needs
        // them.
        Context context = RuntimeEnvironment.getApplication();
        AppStart.installProviders(context);
        // Setting the class name sends the intent to MainActivity whatever its action, as a
        // launcher or notification intent would.
        intent.setClassName(context, MainActivity.class.getName());
        // setup() drives create, start and resume, then makes the activity visible, but does not
        // wait for the splash to close.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * The shadow ConnectivityManager reports a connected Wi-Fi network when online and no active
     * network when offline. The setting outlasts the call, so a test that goes offline must set
     * online again.
     */
    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Returns null when no fragment has the tag; the cast assumes any fragment found under that
     * tag is a ConfirmDialog.
     */
    static ConfirmDialog dialog(MainActivity activity, String tag) {
        return (ConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void firstLaunchGoesThroughIntroToHomeAndSecondLaunchSkipsIt() throws Exception {
        // The first launch has no stored intro flag, so the intro must appear over the tabs.
        MainActivity activity = launch();

        // The component injected the app, and WorkManager builds workers with its factory.
        assertNotNull(app.localStorage);
        // The same factory object proves WorkManager uses the injected factory and not a default
        // one.
        assertSame(app.workerFactory, app.getWorkManagerConfiguration().getWorkerFactory());
        // Remote Config has no value, so the config came from the hosting copy on the backend.
        assertTrue(AppConfig.isConfigLoaded);
        // The config request went to the backend's hosting path, because Remote Config gave no
        // value.
        assertTrue(backend.hits().contains("GET /hosting/config"));
        // The image storage root is derived from the backend URL once the config is loaded.
        assertEquals(backend.url() + "storage/images/", ApiEndpoints.fullStorage);

        // The intro over the tabs; Continue pages on, the last page offers Start.
        assertNotNull(shown(activity, IntroFragment.class));
        TextView next = activity.findViewById(R.id.continueButton);
        ViewPager intro = activity.findViewById(R.id.mainContent);
        // Each Continue advances the intro pager one page: 0 to 1, then 1 to 2, where the label
        // changes to Start.
        tap(next);
        assertEquals(1, intro.getCurrentItem());
        tap(next);
        assertEquals(2, intro.getCurrentItem());
        assertEquals(activity.getString(R.string.intro_start), next.getText().toString());
        // The intro counts as seen only after the last tap, not after the pages are visited.
        assertFalse(app.localStorage.isIntro());
        tap(next);
        // Start removes the intro fragment and stores the flag that later launches read.
        assertNull(shown(activity, IntroFragment.class));
        assertTrue(app.localStorage.isIntro());

        // The Home tab of the four shows.
        TabLayout tabs = activity.findViewById(R.id.mainTabLayout);
        // Four tabs, Home first and More last; the Home page fragment is resumed.
        assertEquals(4, tabs.getTabCount());
        assertEquals(activity.getString(R.string.tab_home), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.tab_more), tabs.getTabAt(3).getText().toString());
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(activity.getPageFragment(0).isResumed());
        tab(activity, 1);
        // Tapping tab 1 moves the main pager to page 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        // The tab pager swipes over its own fixed duration.
        assertEquals(1000, ((android.widget.Scroller) org.robolectric.util.ReflectionHelpers.getField(activity.findViewById(R.id.viewPager), "mScroller")).getDuration());

        // A second launch (the settings say the intro was seen) goes from the splash to the tabs.
        activity.finish();
        // The same application storage keeps the intro flag, so this launch lands on the tabs with
        // no splash or intro left shown.
        MainActivity second = launch();
        assertNull(shown(second, SplashFragment.class));
        assertNull(shown(second, IntroFragment.class));
        assertEquals(0, ((ViewPager) second.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void offlineStartShowsTheConnectionDialogAndGoesOnWhenTheNetworkReturns() throws Exception {
        // Going offline before open makes the splash raise the connection dialog instead of
        // loading the config.
        setOnline(false);
        MainActivity activity = open(new Intent(Intent.ACTION_MAIN)).get();
        idle(1000);
        // The dialog is found under the activity's own dialogTag.
        ConfirmDialog connection = dialog(activity, activity.dialogTag);
        assertNotNull(connection);
        View root = connection.getDialogView();
        assertEquals(activity.getString(R.string.no_connection), ((TextView) root.findViewById(R.id.dialogConfirmTitle)).getText().toString());
        // Retry while still offline: the same dialog stays and the splash waits.
        tap(root.findViewById(R.id.dialogConfirmBtnYes));
        // Retrying while offline keeps the very same dialog instance and leaves the splash up.
        assertSame(connection, dialog(activity, activity.dialogTag));
        assertNotNull(shown(activity, SplashFragment.class));

        setOnline(true);
        // Retrying once online removes the dialog, and the splash then closes after the config
        // loads.
        tap(root.findViewById(R.id.dialogConfirmBtnYes));
        assertNull(dialog(activity, activity.dialogTag));
        waitFor(() -> shown(activity, SplashFragment.class) == null);
        assertTrue(AppConfig.isConfigLoaded);
        // The activity keeps running after the retry path.
        assertFalse(activity.isFinishing());

        // Exit instead closes the app.
        setOnline(false);
        // A second offline start is used to check the No button, which finishes the activity.
        MainActivity offline = open(new Intent(Intent.ACTION_MAIN)).get();
        idle(500);
        tap(dialog(offline, offline.dialogTag).getDialogView().findViewById(R.id.dialogConfirmBtnNo));
        assertTrue(offline.isFinishing());
        // The network is restored for the tests that follow.
        setOnline(true);
    }

    @Test
    public void startupTasksDetectTheLanguageAndPickTheStorages() throws Exception {
        MainActivity activity = launch();
        // With no stored country the backend's language answer is stored.
        waitFor(() -> "en".equals(app.localStorage.getString("setting_language")));
        // The language was stored from the backend's language answer, and that request was
        // recorded.
        assertTrue(backend.hits().contains("GET /rest/language"));
        // The one video storage of the config answers its probe, so it becomes the video root
        // (kept as a candidate until it wins twice).
        String storage = backend.url().substring(0, backend.url().length() - 1) + "/video7storage/";
        // The probe's winner is kept under the temporary key and already used as the video root,
        // while the final key stays null after a single win.
        waitFor(() -> storage.equals(app.localStorage.getString("key_video_best_storage_tmp")));
        assertEquals(storage, ApiEndpoints.videoStorageUrl);
        assertNull(app.localStorage.getString("key_video_best_storage"));
        // The origin poll starts 5 s in; its answer sets the country and the storages and ends it.
        MainViewModel model = (MainViewModel) activity.getViewModel();
        // Waits for the poll's subscription to be disposed, which marks that the origin answer
        // arrived and the poll ended.
        waitFor(() -> model.disposable.isDisposed());
        assertTrue(backend.hits().stream().anyMatch(h -> h.startsWith("GET /rest/originstorage?")));
        // The origin answer sets the country, the current origin and the image storage root
        // together.
        assertEquals("us", app.localStorage.getCountry());
        assertEquals("en_us", ApiEndpoints.currentOrigin);
        assertEquals(backend.url() + "storage/", ApiEndpoints.storageOrigin);
    }

    /** A "spaces" storage that answers alone has no runner-up to give way to: it is kept. */
    @Test
    public void aSpacesStorageWithNoRunnerUpIsKept() throws Exception {
        // A first launch loads the config, so this test can change its storage entry for the next
        // start.
        launch().finish();
        // The original value is kept so the finally block can restore it for the other tests.
        String plain = AppConfig.config.getCheckVideoStorage();
        // Inserts "spaces@" right after the scheme, turning the backend root into a storage
        // address of the spaces kind.
        String root = backend.url().substring(0, backend.url().length() - 1).replace("://", "://spaces@");
        // The next start of the app probes the config's storages again, now only this one.
        AppConfig.config.setCheckVideoStorage(root);
        try {
            // This start probes only the changed storage; with no other storage answering, the
            // spaces one stays as the candidate.
            launch();
            String storage = root + "/video7storage/";
            waitFor(() -> storage.equals(app.localStorage.getString("key_video_best_storage_tmp")));
        } finally {
            // Restored even when the wait fails, because AppConfig.config is shared by the tests
            // that follow.
            AppConfig.config.setCheckVideoStorage(plain);
        }
    }

    @Test
    public void aNotificationIntentReachesHandleIntentOnceTheSplashIsGone() throws Exception {
        // The bundle's ACTION and ID are what a notification puts in its intent, under the
        // NOTIFICATION extra.
        Bundle bundle = new Bundle();
        bundle.putString("ACTION", "FCMWorker");
        bundle.putString("ID", "7");
        Intent intent = new Intent(MainActivity.NOTIFICATION_ACTION).putExtra("NOTIFICATION", bundle);
        ActivityController<MainActivity> controller = open(intent);
        MainActivity activity = controller.get();
        // The splash holds the intent back until it closes, then handleIntent takes the bundle.
        assertNotNull(activity.getIntent().getBundleExtra("NOTIFICATION"));
        waitFor(() -> shown(activity, SplashFragment.class) == null);
        assertNull(activity.getIntent().getBundleExtra("NOTIFICATION"));

        // A notification opened while the app runs is handled at once.
        Intent again = new Intent(MainActivity.NOTIFICATION_ACTION).putExtra("NOTIFICATION", bundle);
        // newIntent with the notification action is handled at once, because the splash is already
        // gone.
        controller.newIntent(again);
        assertNull(activity.getIntent().getBundleExtra("NOTIFICATION"));
        // Another action is not a notification, so its extras stay.
        Intent other = new Intent(Intent.ACTION_VIEW).putExtra("NOTIFICATION", bundle);
        // Intents with any other action keep the NOTIFICATION extra untouched.
        controller.newIntent(other);
        assertNotNull(activity.getIntent().getBundleExtra("NOTIFICATION"));
    }

    @Test
    public void aNewerVersionInTheConfigPromptsAnUpdate() throws Exception {
        // A first launch loads the config so its version and package can be changed before the
        // next launch.
        launch();
        // An optional update: Skip closes it; Update opens this app's store page, whatever package
        // the config names.
        AppConfig.config.setLatestVersion("25");
        // The package name is changed to show that the optional update ignores it.
        AppConfig.config.setPackageName("com.example.next");
        MainActivity activity = launch();
        // The update dialog is registered under ConfirmDialog's class name as its tag.
        ConfirmDialog update = dialog(activity, ConfirmDialog.class.getName());
        View root = update.getDialogView();
        assertEquals(activity.getString(R.string.title_dialog_update_app, activity.getString(R.string.app_name)),
                ((TextView) root.findViewById(R.id.dialogConfirmTitle)).getText().toString());
        tap(root.findViewById(R.id.dialogConfirmBtnNo));
        assertNull(dialog(activity, ConfirmDialog.class.getName()));
        // Skip starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        activity = launch();
        update = dialog(activity, ConfirmDialog.class.getName());
        root = update.getDialogView();
        tap(root.findViewById(R.id.dialogConfirmBtnYes));
        Intent store = shadowOf(app).getNextStartedActivity();
        // The optional update opens the store page of the running app's own package.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertNull(dialog(activity, ConfirmDialog.class.getName()));

        // A required one leads to the configured package; it has no Skip and back does not close it.
        AppConfig.config.setLatestVersion("26_required");
        // A latest version carrying the "_required" suffix makes the update mandatory, with its
        // own title.
        activity = launch();
        update = dialog(activity, ConfirmDialog.class.getName());
        root = update.getDialogView();
        assertEquals(activity.getString(R.string.title_dialog_app_die), ((TextView) root.findViewById(R.id.dialogConfirmTitle)).getText().toString());
        // The required dialog hides its No button, and back leaves the same instance in place.
        assertFalse(root.findViewById(R.id.dialogConfirmBtnNo).isShown());
        update.requireDialog().onBackPressed();
        idle(300);
        assertSame(update, dialog(activity, ConfirmDialog.class.getName()));
        tap(root.findViewById(R.id.dialogConfirmBtnYes));
        // The required update opens the configured package's page, and the dialog stays
        // afterwards.
        assertEquals("market://details?id=com.example.next", shadowOf(app).getNextStartedActivity().getDataString());
        assertSame(update, dialog(activity, ConfirmDialog.class.getName()));

        // Versions up to 19 are not newer.
        AppConfig.config.setLatestVersion("19");
        // With a latest version of 19 no update dialog is added.
        activity = launch();
        assertNull(dialog(activity, ConfirmDialog.class.getName()));
    }

    @Test
    public void loadingDialogToastsAndTheAdsBusOnTheMainScreen() throws Exception {
        MainActivity activity = launch();
        // The view-model of page 1 is used because its refresh drives the shared loading dialog.
        BaseViewModel model = ((DataBindingFragment<?, ?>) activity.getPageFragment(1)).getViewModel();
        // A refresh shows one loading dialog that back does not close; finishing hides it.
        model.refresh(false, false);
        // Two refreshes in a row still add only one ProgressDialogFragment.
        model.refresh(false, false);
        idle(300);
        DialogFragment loading = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ViewUtils.LOADING_TAG);
        assertTrue(loading instanceof ProgressDialogFragment);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ProgressDialogFragment).count());
        // Back on the loading dialog is ignored; only finishLoading removes it.
        loading.requireDialog().onBackPressed();
        idle(300);
        assertTrue(loading.isAdded());
        model.finishLoading();
        idle(300);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ViewUtils.LOADING_TAG));
        // A string id event is shown as a toast.
        model.postEvent(R.string.no_connection);
        // Posting a string resource id shows that string as a toast.
        idle(300);
        assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());

        // The bus: the banner area hides while an app-open ad shows and comes back after it.
        View ads = activity.findViewById(R.id.containerAds);
        // The first event hides the banner container and the second brings it back; idle covers
        // the delay passed with the second post.
        RxBus.instance.post(new AdModelBus(2, 3, "OpenAdsTag"), 0L);
        idle(300);
        assertEquals(View.GONE, ads.getVisibility());
        RxBus.instance.post(new AdModelBus(2, 1, "OpenAdsTag"), 200L);
        idle(600);
        assertEquals(View.VISIBLE, ads.getVisibility());
    }

    @Test
    public void withTheBackendDownTheConfigComesFromTheRemoteConfigDefaults() throws Exception {
        launch();
        com.dravinor.hdvideo.wallpapers.data.model.ConfigModel loaded = AppConfig.config;
        // The backend's config carries a storage interval of 30, which later tells it apart from
        // the defaults.
        assertEquals(30, loaded.getStorageInterval());
        // A new process (nothing loaded) whose backend does not answer.
        AppConfig.isConfigLoaded = false;
        // Clearing the loaded flag and pointing the base URL at an unreachable address makes the
        // next launch load as a new process would.
        ApiEndpoints.baseUrl = deadUrl();
        // Config requests are counted so the test can show none reached the live backend.
        long asked = backend.hits().stream().filter(h -> h.contains("config")).count();
        // The language request fails too; that must not end the app (an uncaught error would).
        java.util.List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
        // A handler on the test thread collects any uncaught error from the launch instead of
        // failing the run, and finally restores the previous one.
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            launch();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        // An empty list means the failed language request did not end the app.
        assertEquals(java.util.List.of(), uncaught);
        // With no language answer the country falls back to AppConfig.defaultCountry.
        assertEquals(AppConfig.defaultCountry, app.localStorage.getCountry());
        // Hosting and storage copies fail, so the Remote Config defaults (storageInterval 0) win;
        // the backend property still names the root.
        assertTrue(AppConfig.isConfigLoaded);
        // An interval of 0 shows the config came from the Remote Config defaults, while the base
        // URL is reset from the backend property.
        assertEquals(0, AppConfig.config.getStorageInterval());
        assertEquals(backend.url(), ApiEndpoints.baseUrl);
        // No config request reached the running backend during the dead launch.
        assertEquals(asked, backend.hits().stream().filter(h -> h.contains("config")).count());
        // The other tests go on with the backend's config.
        AppConfig.config = loaded;
        // After the backend's config is put back, onConfigLoaded recomputes the endpoints the
        // other tests rely on.
        ApiEndpoints.INSTANCE.onConfigLoaded();
    }
}
