/*
 * Exercises the live wallpaper path: the detail screen downloads a video, saves it and starts the
 * system picker, and the LiveWallpaper service's engine plays the saved file. device() runs before
 * each test, marking the intro seen and turning the default display on. showEngine stands in for
 * the wallpaper manager: it binds the service, attaches and shows an engine, and returns the
 * VideoEngine whose player the tests inspect. savedVideo writes the backend's MP4 and stores its
 * path; each test builds its service only after that state is stored.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.display.DisplayManagerGlobal;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.provider.MediaStore;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.DisplayInfo;
import android.view.WindowManager;
import androidx.work.WorkManager;

import com.google.android.exoplayer2.Player;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Map;

import app.ads.views.BackPressExemptFragment;
import app.ads.views.SoundChoiceDialog;
import app.detail.ui.BackgroundFragment;
import app.wallpaper.engine.VideoEngine;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.wallpaper.LiveWallpaper;
import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;
import start.AppStart;
import start.Harness;

/**
 * A video set from the detail screen is saved and the system picker
 * opens; the live wallpaper service then plays it. The test plays the system's part: the device
 * has the live-wallpaper feature and a picker, and it binds the service and shows an engine the
 * way the wallpaper manager does.
 */
// Not NATIVE graphics: there the engine's window gets no surface.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class LiveWallpaperTest extends Harness {
    @Before
    public void device() {
        app.localStorage.setIntro(true);
        AppStart.phone(app);
        // The screen is on, as the engine's visibility asks of the display.
        DisplayManagerGlobal global = DisplayManagerGlobal.getInstance();
        // The default display's info is given committedState ON and pushed back through the
        // shadow's changeDisplay, which is not public, hence callInstanceMethod.
        DisplayInfo info = global.getDisplayInfo(Display.DEFAULT_DISPLAY);
        info.committedState = Display.STATE_ON;
        ReflectionHelpers.callInstanceMethod(Shadow.extract(global), "changeDisplay",
                ClassParameter.from(int.class, Display.DEFAULT_DISPLAY), ClassParameter.from(DisplayInfo.class, info));
    }

    /** Binds the service as the wallpaper manager does, attaches an engine and shows it. */
    static VideoEngine showEngine(LiveWallpaper service, boolean preview) throws Exception {
        // Binds with WallpaperService.SERVICE_INTERFACE, the action the system binds wallpaper
        // services with.
        IWallpaperService binder = IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)));
        // A dynamic proxy stands in for the system's connection: asBinder returns a fresh Binder
        // and every other call returns null.
        IWallpaperConnection connection = (IWallpaperConnection) Proxy.newProxyInstance(LiveWallpaperTest.class.getClassLoader(),
                new Class<?>[]{IWallpaperConnection.class}, (p, m, a) -> m.getName().equals("asBinder") ? new Binder() : null);
        IBinder window = new Binder();
        // Attaches a 720x1280 wallpaper window with an all-zero Rect on the default display.
        // preview chooses between the picker's preview and the installed wallpaper.
        binder.attach(connection, window, WindowManager.LayoutParams.TYPE_WALLPAPER, preview, 720, 1280, new Rect(), Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
        idle(100);
        // The engine wrapper is looked up in mActiveEngines by the window token passed to attach,
        // so both must be the same Binder.
        android.service.wallpaper.IWallpaperEngine wrapper = (android.service.wallpaper.IWallpaperEngine) ((Map<?, ?>) ReflectionHelpers.getField(service, "mActiveEngines")).get(window);
        // Shown only after the 100 ms idle, once attach has created the engine.
        wrapper.setVisibility(true);
        idle(100);
        WallpaperService.Engine engine = ReflectionHelpers.getField(wrapper, "mEngine");
        assertTrue(engine.isVisible());
        // The app's VideoEngine is read from the engine's videoEngine field; its player is what
        // the tests check.
        return ReflectionHelpers.getField(engine, "videoEngine");
    }

    static Uri playing(VideoEngine engine) {
        // Which file the player holds, read from its current media item's URI.
        return engine.player.getCurrentMediaItem().playbackProperties.uri;
    }

    /** A video saved as the detail screen saves one: the backend replacement's MP4 in files/videos. */
    File savedVideo(String name) throws Exception {
        // Kept under files/videos, with the parent created on first use.
        File video = new File(app.getFilesDir(), "videos/" + name);
        video.getParentFile().mkdirs();
        try (java.io.InputStream in = new java.net.URL(backend.url() + "storage/videos/nature/waterfall.mp4").openStream()) {
            // Files.copy without options throws if the target exists, so each test passes its own
            // file name.
            java.nio.file.Files.copy(in, video.toPath());
        }
        // Stored encrypted under key_save_video_path; savedVideoPlaysLoopingMuted shows the engine
        // plays the file at this path.
        app.localStorage.putEncryptedString("key_save_video_path", video.getPath());
        return video;
    }

    /** The saved video plays looping, muted while the sound setting is off. */
    @Test
    public void savedVideoPlaysLoopingMuted() throws Exception {
        File video = savedVideo("1_waterfall.mp4");
        app.localStorage.setSoundVideo(false);
        LiveWallpaper service = Robolectric.buildService(LiveWallpaper.class).create().get();
        VideoEngine engine = showEngine(service, false);
        assertNotNull(engine.player);
        assertEquals(Uri.fromFile(video), playing(engine));
        assertEquals(Player.REPEAT_MODE_ONE, engine.player.getRepeatMode());
        // Volume 0 because the sound setting was stored off before the service was built.
        assertEquals(0f, engine.player.getVolume(), 0f);
        assertTrue(engine.player.getPlayWhenReady());
        // It plays on: the service is not stopped.
        idle(2000);
        // After 2 s of playing, no stopService has been recorded for the app.
        assertNull(shadowOf(app).getNextStoppedService());
    }

    /** A saved path whose file is gone makes the player fail, and the service stops itself. */
    @Test
    public void missingFileStopsService() throws Exception {
        File video = savedVideo("2_gone.mp4");
        // Deleted after its path was stored, so the stored path points to no file.
        assertTrue(video.delete());
        LiveWallpaper service = Robolectric.buildService(LiveWallpaper.class).create().get();
        showEngine(service, false);
        Intent[] stopped = new Intent[1];
        // The one-element array lets the lambda keep the stopped-service intent it polled.
        waitFor(() -> (stopped[0] = shadowOf(app).getNextStoppedService()) != null);
        assertEquals(new ComponentName(app, LiveWallpaper.class), stopped[0].getComponent());
    }

    /**
     * Home's video (Waterfall, index 3) downloaded in the detail, set without sound;
     * the picker previews it, the user confirms, and the installed wallpaper plays the saved copy.
     */
    @Test
    public void videoSetFromDetailPlaysAsWallpaper() throws Exception {
        Activity activity = start();
        BackgroundFragment detail = DetailTest.openDetail(activity, 3);
        // Position 3 of the detail pager is the home video opened at index 3; the rest of the test
        // needs it to be a video.
        WallpaperModel waterfall = ((DetailViewModel) detail.getViewModel()).pagerAdapter.getItem(3);
        assertTrue(waterfall.isVideo());

        // Set up before the download, so it captures the bytes written to the gallery's video
        // collection.
        ByteArrayOutputStream gallery = DetailTest.nextGalleryEntry(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        detail.requireView().findViewById(R.id.downloadButton).performClick();
        BackPressExemptFragment done = waitShown(activity, BackPressExemptFragment.class);
        assertTrue(waterfall.getHasDownloaded());
        assertTrue("video bytes in the gallery", gallery.size() > 1000);
        // Yes on the download dialog leads to the sound choice; choosing no sound and Next should
        // store sound off and start the picker.
        done.getDialog().findViewById(R.id.yesButton).performClick();
        SoundChoiceDialog sound = waitShown(activity, SoundChoiceDialog.class);
        sound.getDialog().findViewById(R.id.chkBtnNoSound).performClick();
        sound.getDialog().findViewById(R.id.btnNext).performClick();

        ShadowActivity shadow = shadowOf(activity);
        // The picker is started for a result; the test first peeks until it appears, then takes it
        // off the queue.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        assertEquals(new ComponentName(app, LiveWallpaper.class), picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        File saved = new File(app.localStorage.getString("key_save_video_path"));
        assertTrue(saved.exists());
        assertFalse(app.localStorage.isSoundVideo());

        // The picker's preview plays the video chosen in the detail screen.
        LiveWallpaper service = Robolectric.buildService(LiveWallpaper.class).create().get();
        VideoEngine preview = showEngine(service, true);
        // The preview plays the full video cached for the detail, while the installed engine below
        // plays the saved copy: two different files.
        assertEquals(Uri.fromFile(new File(waterfall.getPathCacheFullVideo())), playing(preview));
        assertEquals(0f, preview.player.getVolume(), 0f);
        // Confirmed: the system shows the installed wallpaper, and the app hears RESULT_OK.
        VideoEngine installed = showEngine(service, false);
        assertEquals(Uri.fromFile(saved), playing(installed));
        // Delivering RESULT_OK for the picker's intent should bring up a new success dialog and
        // the LastTimeChangedWallpaperWorker unique work, exactly once.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, null);
        // assertNotSame: the success dialog must be a new instance, not the earlier download
        // dialog.
        assertNotSame("the success dialog", done, waitShown(activity, BackPressExemptFragment.class));
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("LastTimeChangedWallpaperWorker").get().size());
    }
}
