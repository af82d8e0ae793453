/*
 * Runs the app's background workers through a WorkManager built from the app's own configuration,
 * so its injected factory creates each worker. run enqueues a worker under its unique name with
 * REPLACE and steps the loopers until it finishes. next reads the single run a worker scheduled
 * for itself under that name. posted and titles read the shadow notification manager. The local
 * hour is set by moving the default time zone, because the notification rules depend on the time
 * of day; tearDown restores the zone captured at construction.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.config.ApiResultHandler;
import app.network.ApiEndpoints;
import app.push.NotificationHelper;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.services.fcm.FCMService;
import com.dravinor.hdvideo.wallpapers.services.worker.ClearDataWorker;
import com.dravinor.hdvideo.wallpapers.services.worker.DownloadNotificationDataWorker;
import com.dravinor.hdvideo.wallpapers.services.worker.FCMWorker;
import com.dravinor.hdvideo.wallpapers.services.worker.LastTimeChangedWallpaperWorker;
import com.dravinor.hdvideo.wallpapers.services.worker.LoggerWorker;
import com.dravinor.hdvideo.wallpapers.services.worker.NotificationHashTagsWorker;
import com.dravinor.hdvideo.wallpapers.services.worker.NotificationOnlineWorker;
import com.dravinor.hdvideo.wallpapers.services.worker.NotificationWorker;
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;
import com.google.firebase.messaging.RemoteMessage;
import backend.Backend;
import start.AppStart;
import start.Harness;

/** The background workers, each run by its unique name on the app's worker factory. */
public class WorkersTest extends Harness {
    /**
     * Captured when the test instance is created, before setUp moves the zone, so tearDown can
     * restore it.
     */
    TimeZone zone = TimeZone.getDefault();

    /** WorkManager as App's Configuration.Provider gives it, fresh for each test's application. */
    @Before
    public void setUp() {
        // WorkManager.initialize fails when an instance already exists, so both static singletons
        // are cleared and each test's application gets a fresh instance.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        AppStart.phone(app);
        // Initialises with the app's Configuration, so workers come from the injected factory.
        WorkManager.initialize(app, app.getWorkManagerConfiguration());
        // Noon lies inside the notification window, so tests see notifications unless they move
        // the clock.
        hourNow(12);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /** Puts the local clock at the given hour by moving the default time zone. */
    static void hourNow(int hour) {
        // The zone offset is the wanted hour minus the UTC hour, brought into -12..14. For
        // example, at UTC 20 with a wanted 6, -14 becomes 10, and 20 + 10 wraps to 6; at UTC 2
        // with a wanted 22, 20 becomes -4.
        int offset = hour - ZonedDateTime.now(ZoneOffset.UTC).getHour();
        if (offset > 14) offset -= 24;
        if (offset < -12) offset += 24;
        // Only whole hours move, so the minutes are those of UTC.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
    }

    WorkManager wm() {
        return WorkManager.getInstance(app);
    }

    /**
     * Wraps the future's checked exceptions; the result is null when the work has been deleted,
     * for example replaced under its name.
     */
    WorkInfo info(java.util.UUID id) {
        try {
            return wm().getWorkInfoById(id).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    List<WorkInfo> named(String name) throws Exception {
        // Lists every run under the unique name, finished or waiting.
        return wm().getWorkInfosForUniqueWork(name).get();
    }

    WorkSpec spec(WorkInfo info) {
        // WorkSpec gives the initial delay and constraints, which WorkInfo does not expose; the
        // database is read through io.
        return io(() -> WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString()));
    }

    /**
     * Runs the worker now under its unique name (replacing what waits there) and waits for its end.
     * A worker that enqueues its next run under its own name replaces (deletes) itself: null then.
     */
    WorkInfo run(String name, Class<? extends ListenableWorker> type, Data input) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(type).setInputData(input).build();
        // REPLACE cancels anything waiting under the name, so a run scheduled earlier never
        // competes with this one.
        wm().enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request).getResult().get(10, TimeUnit.SECONDS);
        AppStart.runUntil(() -> {
            WorkInfo info = info(request.getId());
            // A null info also ends the wait, since a worker that enqueues itself under the same
            // name deletes this run.
            return info == null || info.getState().isFinished();
        }, 30_000);
        // Returns null for such self-replacing workers, which the tests assert directly.
        return info(request.getId());
    }

    /** The one run waiting under the name: the next run the worker enqueued for itself. */
    WorkInfo next(String name) throws Exception {
        List<WorkInfo> infos = named(name);
        // Exactly one enqueued run is expected; a second one or a finished one fails here.
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
        return infos.get(0);
    }

    WorkInfo run(String name, Class<? extends ListenableWorker> type) throws Exception {
        return run(name, type, Data.EMPTY);
    }

    List<Notification> posted() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // All notifications posted since the test's application started, cancelled ones excluded.
        return shadowOf(manager).getAllNotifications();
    }

    List<String> titles() {
        return posted().stream().map(n -> n.extras.getString(Notification.EXTRA_TITLE)).collect(Collectors.toList());
    }

    /** The start schedules the weekend notification; its run shows a message of the prefetched list. */
    @Test
    public void weekendNotificationFromStart() throws Exception {
        launch();
        idle(1000);
        // Launching enqueues the weekend worker under its unique name, tagged with
        // NotificationWorker's class name.
        WorkInfo weekend = named("NotificationWeekendWorker").get(0);
        assertEquals(WorkInfo.State.ENQUEUED, weekend.getState());
        assertTrue(weekend.getTags().contains(NotificationWorker.class.getName()));
        // The initial delay must be positive and under two weeks, whatever the current day is.
        long delay = spec(weekend).initialDelay;
        assertTrue("weekend within the coming two weeks: " + delay, delay > 0 && delay < TimeUnit.DAYS.toMillis(14));

        // The prefetch runs first, so the weekend run has a message list to choose from.
        run("DownloadNotificationDataWorker", DownloadNotificationDataWorker.class);
        assertEquals(WorkInfo.State.SUCCEEDED, run("NotificationWeekendWorker", NotificationWorker.class).getState());
        List<String> titles = titles();
        assertEquals(1, titles.size());
        assertTrue(titles.get(0), titles.get(0).matches("New .* wallpapers"));
        // The notification carries a big picture, and its tap opens MainActivity with ACTION
        // NotificationWorker in the NOTIFICATION bundle.
        assertNotNull("the message's picture, big", posted().get(0).extras.get(Notification.EXTRA_PICTURE));
        Intent opened = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("NotificationWorker", opened.getBundleExtra("NOTIFICATION").getString("ACTION"));
        // A successful notification stores last_time_notify as a Long.
        assertNotNull(app.localStorage.getTypedValue("last_time_notify", kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Long.class)));
    }

    /** The prefetch, enqueued at start with network and 10 s, keeps the replacement's list. */
    @Test
    public void notificationDataPrefetch() throws Exception {
        // No list is cached before the prefetch runs.
        assertNull(DownloadNotificationDataWorker.Companion.cachedList(app.localStorage));
        assertEquals(WorkInfo.State.SUCCEEDED, run("DownloadNotificationDataWorker", DownloadNotificationDataWorker.class).getState());
        // The prefetch asked the backend for notifications with a lang parameter and cached a
        // non-empty list, but posted nothing itself.
        assertFalse(hits(0, "/rest/notifications?lang=").isEmpty());
        assertFalse(DownloadNotificationDataWorker.Companion.cachedList(app.localStorage).isEmpty());
        assertTrue(posted().isEmpty());
    }

    /** NotificationHelper's rules: only 07:00-21:59, only with notifications on; a worker without a list shows nothing. */
    @Test
    public void notificationWindowAndSetting() throws Exception {
        // With no cached list the worker still succeeds but posts nothing.
        assertEquals(WorkInfo.State.SUCCEEDED, run("NotificationWeekendWorker", NotificationWorker.class).getState());
        assertTrue("no list downloaded yet", posted().isEmpty());
        run("DownloadNotificationDataWorker", DownloadNotificationDataWorker.class);

        // Runs at 22:00 and at 06:00 both fall outside 07:00-21:59, so nothing is posted.
        hourNow(22);
        run("NotificationWeekendWorker", NotificationWorker.class);
        hourNow(6);
        run("NotificationWeekendWorker", NotificationWorker.class);
        assertTrue("night", posted().isEmpty());

        // 21:00 is inside the window, so only the setting blocks this run.
        hourNow(21);
        app.localStorage.setOnNotify(false);
        run("NotificationWeekendWorker", NotificationWorker.class);
        assertTrue("notifications off", posted().isEmpty());

        // With notifications back on, the same hour posts one notification with a text.
        app.localStorage.setOnNotify(true);
        run("NotificationWeekendWorker", NotificationWorker.class);
        assertEquals(1, posted().size());
        Bundle extras = posted().get(0).extras;
        assertNotNull(extras.getString(Notification.EXTRA_TEXT));
    }

    /** A trending hashtag (the user has none) is suggested, and the next run is scheduled. */
    @Test
    public void hashtagNotification() throws Exception {
        // Null because the worker replaced itself with its next run; it still posted one
        // trending-tag title.
        assertNull(run("NotificationHashTagsWorker", NotificationHashTagsWorker.class));
        assertEquals(1, titles().size());
        assertTrue(titles().get(0), titles().get(0).matches("New #\\w+ wallpapers"));
        assertFalse(hits(0, "/rest/hashtags/trending").isEmpty());
        WorkInfo next = next("NotificationHashTagsWorker");
        // The next hashtag run needs a network and waits at least an hour.
        assertEquals(NetworkType.CONNECTED, spec(next).constraints.getRequiredNetworkType());
        assertTrue(spec(next).initialDelay >= TimeUnit.HOURS.toMillis(1));
    }

    /**
     * From the start: each start counts an open (the first through the Facebook SDK, which starts
     * from the manifest) and schedules the hashtag notifications.
     */
    @Test
    public void startsCountedAndHashtagWorkScheduled() throws Exception {
        // Two launches count two opens, and the hashtag worker stays enqueued.
        launch();
        launch();
        idle(1000);
        assertEquals(Integer.valueOf(2), app.localStorage.getTypedValue("count_open_app", kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Integer.class)));
        assertTrue(named("NotificationHashTagsWorker").stream().anyMatch(w -> w.getState() == WorkInfo.State.ENQUEUED));
    }

    /** The start schedules the online worker; it shows one message of the downloaded list; offline, one of the cached list. */
    @Test
    public void onlineNotification() throws Exception {
        launch();
        idle(1000);
        // The online worker is scheduled at start with a network constraint; run here, it posts
        // one notification and caches the list.
        assertEquals(NetworkType.CONNECTED, spec(next("NotificationOnlineWorker")).constraints.getRequiredNetworkType());
        assertEquals(WorkInfo.State.SUCCEEDED, run("NotificationOnlineWorker", NotificationOnlineWorker.class).getState());
        assertEquals(1, posted().size());
        assertNotNull(DownloadNotificationDataWorker.Companion.cachedList(app.localStorage));

        String url = System.getProperty(Backend.URL_PROPERTY), dead = deadUrl();
        // Both the backend property and the base URL point at an unreachable address, and the
        // finally block restores them.
        System.setProperty(Backend.URL_PROPERTY, dead);
        ApiEndpoints.baseUrl = dead;
        try {
            assertEquals(WorkInfo.State.SUCCEEDED, run("NotificationOnlineWorker", NotificationOnlineWorker.class).getState());
        } finally {
            System.setProperty(Backend.URL_PROPERTY, url);
            ApiEndpoints.baseUrl = url;
        }
        // The offline run still succeeds and posts a second notification from the cached list.
        assertEquals("the cached list, offline", 2, posted().size());
        assertTrue(titles().stream().allMatch(t -> t.matches("New .* wallpapers")));
    }

    /** The D1 reminder is shown, the scenario moves to D2 and the next run is enqueued. */
    @Test
    public void reminderSchedulesNextRun() throws Exception {
        // The first reminder shows the day-one title, moves the scenario index to 1, sets the
        // first content type to 1, and enqueues its next run.
        assertNull(run("LastTimeChangedWallpaperWorker", LastTimeChangedWallpaperWorker.class));
        assertEquals(List.of(app.getString(R.string.dayOneNotificationTitle01)), titles());
        assertEquals(1, app.localStorage.getScenarioChangedWallpaperIndex());
        assertEquals(1, app.localStorage.getContentNotificationTypes()[0]);
        WorkInfo next = next("LastTimeChangedWallpaperWorker");
        // The next run waits over an hour and needs a network.
        assertTrue(spec(next).initialDelay > TimeUnit.HOURS.toMillis(1));
        assertEquals(NetworkType.CONNECTED, spec(next).constraints.getRequiredNetworkType());
        // After D2 the chain goes on to D4, two days on (quiet hours aside).
        run("LastTimeChangedWallpaperWorker", LastTimeChangedWallpaperWorker.class);
        // The second run moves the index to 2 and schedules the next one over 40 hours away.
        assertEquals(2, app.localStorage.getScenarioChangedWallpaperIndex());
        assertTrue(spec(next("LastTimeChangedWallpaperWorker")).initialDelay > TimeUnit.HOURS.toMillis(40));
    }

    /** The reminder's rotation: weekly stays weekly, its fourth message wraps to the first. */
    @Test
    public void reminderRotation() throws Exception {
        // Index 4 with type 3 shows the fourth weekly title, keeps the index at 4 and wraps that
        // slot's type to 0.
        app.localStorage.setScenarioChangedWallpaperIndex(4);
        app.localStorage.setContentNotificationTypes(new int[]{0, 0, 0, 0, 3});
        run("LastTimeChangedWallpaperWorker", LastTimeChangedWallpaperWorker.class);
        assertEquals(List.of(app.getString(R.string.weeklyNotificationTitle04)), titles());
        assertEquals(4, app.localStorage.getScenarioChangedWallpaperIndex());
        assertEquals(0, app.localStorage.getContentNotificationTypes()[4]);

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Index 0 with type 2 shows the third day-one title and wraps that slot back to 0.
        app.localStorage.setScenarioChangedWallpaperIndex(0);
        app.localStorage.setContentNotificationTypes(new int[]{2, 0, 0, 0, 0});
        run("LastTimeChangedWallpaperWorker", LastTimeChangedWallpaperWorker.class);
        assertEquals(List.of(app.getString(R.string.dayOneNotificationTitle03)), titles());
        assertEquals(0, app.localStorage.getContentNotificationTypes()[0]);
    }

    /**
     * The topics are the version, the country and the config's, stale ones dropped; a push
     * message with data reaches FCMWorker, which shows its title and message.
     */
    @Test
    public void pushShown() throws Exception {
        AppStart.installProviders(app);
        // The stale version topic is replaced, giving the version, country and config topics.
        app.localStorage.setCurrentTopics(java.util.Set.of("version_1.2.4"));
        NotificationHelper.INSTANCE.subscribeTopics();
        assertEquals(java.util.Set.of("version_1.2.5", "country_EN", "all"), app.localStorage.getCurrentTopics());


        Bundle message = new Bundle();
        message.putString("TITLE", "Summer pack");
        message.putString("MESSAGE", "Forty new beaches");
        // A data message is handed to FCMWorker, which posts its TITLE as the title and its
        // MESSAGE as the text.
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage(message));
        AppStart.runUntil(() -> !posted().isEmpty(), 30_000);
        assertEquals(List.of("Summer pack"), titles());
        assertEquals("Forty new beaches", posted().get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, wm().getWorkInfosByTag(FCMWorker.class.getName()).get().size());

        // A message without data enqueues no second FCMWorker.
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage(new Bundle()));
        idle(500);
        assertEquals("a message without data enqueues nothing", 1, wm().getWorkInfosByTag(FCMWorker.class.getName()).get().size());
    }

    /** The file cache and the cached answers are emptied; the user's favourites and downloads stay. */
    @Test
    public void clearData() throws Exception {
        // One stored wallpaper is favourite and downloaded, one cached answer is inserted and one
        // cached file is written, so the clear has something of each kind.
        stored("w1", true, true);
        io(() -> { db().cacheDao().insert(new com.dravinor.hdvideo.wallpapers.data.db.CacheModel("http://x/rest/home", "{}", "1", "2")); return null; });
        File cached = ApiResultHandler.INSTANCE.fileFor("k1.jpg");
        java.nio.file.Files.write(cached.toPath(), new byte[]{1});

        // The worker deletes the file and the cached answers but keeps the wallpaper's favourite
        // and downloaded flags.
        assertEquals(WorkInfo.State.SUCCEEDED, run("ClearDataWorker", ClearDataWorker.class).getState());
        assertFalse(cached.exists());
        assertTrue(io(() -> db().cacheDao().getAll()).isEmpty());
        assertTrue(row("w1").isFavorite() && row("w1").getHasDownloaded());
    }

    /** The kept logs reach the replacement and are dropped; with the key gone a second run sends nothing. */
    @Test
    public void logsUploaded() throws Exception {
        app.localStorage.putString(ApiEndpoints.LOGS_KEY, "crash at start\nslow video");
        // The worker reads the storage key named by its input and uploads that entry's text.
        Data input = new Data.Builder().putString("logger_work", ApiEndpoints.LOGS_KEY).build();
        int before = backend.logs().size();
        assertEquals(WorkInfo.State.SUCCEEDED, run("LoggerWorker", LoggerWorker.class, input).getState());
        // One upload carries the stored text unchanged, and the key is then removed.
        assertEquals(before + 1, backend.logs().size());
        assertEquals("crash at start\nslow video", backend.logs().get(before).body);
        assertNull(app.localStorage.getString(ApiEndpoints.LOGS_KEY));
        // A second run finds no entry under the key and sends nothing.
        run("LoggerWorker", LoggerWorker.class, input);
        assertEquals(before + 1, backend.logs().size());
    }
}
