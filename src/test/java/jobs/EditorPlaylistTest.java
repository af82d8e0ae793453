/*
 * Tests the picture editor and the playlist screen, reached as open does it: the More tab, then
 * Settings, then a row. editDevicePicture writes a one-colour PNG into app files and registers
 * DevicePicture as the media provider, so the device list shows just that file. It also schedules
 * the periodic changer, then opens the first picture in the editor. changer reads the changer's
 * unique WorkInfo to see whether a set cancelled it, and runChanger builds the worker through the
 * app's factory to run one pass. open sets the intro flag itself, so each test starts the app
 * through it.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.services.worker.PeriodicWallpaperChangeWorker;
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;
import com.dravinor.hdvideo.wallpapers.ui.playlist.PlaylistViewModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.ads.views.SetWallpaperDialog;
import app.list.ListWallpaperFragment;
import app.ui.editor.support.EditorFragment;
import app.ui.playlist.PlaylistFragment;
import app.settings.ui.SettingsFragment;
import start.Harness;

/**
 * The editor and the playlist, opened as a user does: More, Settings, then
 * a device picture of "My device", or the auto-change row.
 */
public class EditorPlaylistTest extends Harness {
    MainActivity activity;

    /** Starts the app past the intro, opens Settings from the More tab and taps its row. */
    <T extends androidx.fragment.app.Fragment> T open(int row, Class<T> screen) throws Exception {
        // Tab 3 is the More tab; its settingsBlock opens Settings, whose row then opens the target
        // screen.
        app.localStorage.setIntro(true);
        activity = start();
        tab(activity, 3);
        tap(activity.getPageFragment(3).requireView().findViewById(R.id.settingsBlock));
        tap(waitShown(activity, SettingsFragment.class).requireView().findViewById(row));
        T shown = waitShown(activity, screen);
        waitFor(shown::isResumed);
        // Waiting for isResumed and then idling 1000 ms lets the screen load its list before the
        // test touches it.
        idle(1000);
        return shown;
    }

    /** The device's MediaStore: the one picture a test wrote. */
    public static class DevicePicture extends ContentProvider {
        /**
         * Static and set before registration; every images query answers with this one row.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only image Uris get a row; other queries answer an empty cursor. addRow needs the
            // projection to have exactly three columns and throws otherwise.
            if (uri.getPath().contains("images")) cursor.addRow(new Object[] {path, "picture.png", 100L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes are ignored; the provider only serves queries.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Picks the home screen in the target chooser. */
    void chooseHome() throws Exception {
        SetWallpaperDialog chooser = waitShown(activity, SetWallpaperDialog.class);
        tap(chooser.getDialog().findViewById(R.id.dialogConfirmHome));
    }

    List<WorkInfo> changer() throws Exception {
        // Blocks on get() for the list of the changer's unique work; the tests read its first
        // entry.
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork(PeriodicWallpaperChangeWorker.TASK_NAME).get();
    }

    /** A device picture opened in the editor, with the changer running for the stored screen type. */
    EditorFragment editDevicePicture(int changerScreenType) throws Exception {
        File file = new File(app.getFilesDir(), "picture.png");
        // One fill colour everywhere, so any pixel of the set wallpaper can be compared with
        // 0xff336699.
        Bitmap picture = Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The auto-change key, the stored screen type and the schedule give a changer that is
        // running before the editor opens, so a set can be seen to cancel it.
        app.localStorage.setKeyOnAutoChange(true);
        app.localStorage.putValue("wallpaper_screen_type", changerScreenType);
        PeriodicWallpaperChangeWorker.schedule(15);
        DevicePicture.path = file.getPath();
        // media is the MediaStore authority; registering here replaces the provider that the
        // device list queries.
        ShadowContentResolver.registerProviderInternal("media", new DevicePicture());
        // The device list needs the read permission granted before it queries.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ListWallpaperFragment device = open(R.id.chooseTv, ListWallpaperFragment.class);
        // Position 0 is the only picture the provider returns.
        tap(((RecyclerView) device.requireView().findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(0));
        EditorFragment editor = waitShown(activity, EditorFragment.class);
        waitFor(editor::isResumed);
        return editor;
    }

    /**
     * A device picture shown full screen, the lock-screen mock toggled, then set on the home
     * screen; the set stops a changer that would cover the same screen.
     */
    @Test
    public void editorSetsThePictureOnTheHomeScreen() throws Exception {
        View view = editDevicePicture(1).requireView();
        // The lock-screen mock stays hidden until the preview checkbox is ticked.
        assertFalse(view.findViewById(R.id.previewLayout).isShown());
        tap(view.findViewById(R.id.previewCheckbox));
        assertTrue(view.findViewById(R.id.previewLayout).isShown());

        tap(view.findViewById(R.id.setWallpaperButton));
        chooseHome();
        WallpaperManager manager = WallpaperManager.getInstance(app);
        // The success toast marks the end of the set; the bitmap is read only after it.
        waitFor(() -> activity.getString(R.string.setting_wallpaper_success).equals(ShadowToast.getTextOfLatestToast()));
        Bitmap home = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(home);
        // The centre pixel carries the fill colour, so the device picture itself was set.
        assertEquals(0xff336699, home.getPixel(home.getWidth() / 2, home.getHeight() / 2));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        // The changer was stored for screen type 1, which a home set covers, so it is cancelled.
        assertEquals(WorkInfo.State.CANCELLED, changer().get(0).getState());
    }

    /** Set on both screens, the picture also covers the screen of a changer stored for the lock screen only: it stops. */
    @Test
    public void editorSetOnBothScreensStopsALockScreenChanger() throws Exception {
        tap(editDevicePicture(2).requireView().findViewById(R.id.setWallpaperButton));
        // dialogConfirmBoth sets home and lock, so it also covers the changer stored with type 2.
        tap(waitShown(activity, SetWallpaperDialog.class).getDialog().findViewById(R.id.dialogConfirmBoth));
        waitFor(() -> activity.getString(R.string.setting_wallpaper_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(WorkInfo.State.CANCELLED, changer().get(0).getState());
    }

    /**
     * Two saved pictures marked for the playlist, "set" enqueues the changer; each run of the
     * worker sets the wallpaper at the index and moves the index on, wrapping at the end; the
     * switch turned off cancels the changer.
     */
    @Test
    public void playlistSetStartsTheChangerAndEachRunSetsTheNextWallpaper() throws Exception {
        // Two rows stored with different flags must both appear in the playlist, as the count of 2
        // below checks.
        stored("301", true, false);
        stored("302", false, true);
        PlaylistFragment playlist = open(R.id.playlistTv, PlaylistFragment.class);
        PlaylistViewModel vm = (PlaylistViewModel) playlist.getViewModel();
        View view = playlist.requireView();
        assertEquals(2, vm.listController.items.size());
        assertFalse(view.findViewById(R.id.noImagesTV).isShown());
        RecyclerView grid = view.findViewById(R.id.recyclerView);
        // Taps each grid cell to mark it for the playlist; both are marked before the switch.
        for (int i = 0; i < 2; i++) tap(grid.getLayoutManager().findViewByPosition(i));
        CompoundButton onOff = view.findViewById(R.id.setWallpaperButton);
        assertFalse(onOff.isChecked());

        // The switch first opens the target chooser and turns on only after home is chosen.
        tap(onOff);
        chooseHome();
        waitFor(onOff::isChecked);
        assertEquals(WorkInfo.State.ENQUEUED, changer().get(0).getState());
        // Both rows now carry the playlist flag, and the auto-change key is on.
        assertTrue(row("301").isPlaylist() && row("302").isPlaylist());
        assertTrue(app.localStorage.getKeyOnAutoChange());

        WallpaperManager manager = WallpaperManager.getInstance(app);
        // Each run sets the wallpaper at the stored index and moves it on, wrapping at the end:
        // with two items, 0 becomes 1 and then 1 wraps to 0.
        runChanger();
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(1, app.localStorage.getCurrentPlaylistIndex());
        runChanger();
        assertEquals(0, app.localStorage.getCurrentPlaylistIndex());

        // Turning the switch off cancels the unique work and clears the key.
        tap(onOff);
        waitFor(() -> !onOff.isChecked());
        assertEquals(WorkInfo.State.CANCELLED, changer().get(0).getState());
        assertFalse(app.localStorage.getKeyOnAutoChange());
    }

    /** One run of the changer as WorkManager makes it, through the app's worker factory. */
    void runChanger() throws Exception {
        // The parameters carry a random id, empty input, no tags, run attempt 0, a single-thread
        // executor and the app's worker factory; the other arguments are null.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, app.workerFactory, null, null);
        // The cast assumes the factory builds a plain Worker, whose doWork returns its result
        // directly.
        Worker worker = (Worker) app.workerFactory.createWorker(app, PeriodicWallpaperChangeWorker.class.getName(), params);
        // doWork runs on its own executor while the test polls isDone, so the test thread is not
        // blocked while it waits.
        Future<ListenableWorker.Result> run = Executors.newSingleThreadExecutor().submit(worker::doWork);
        waitFor(run::isDone);
        // Any result other than success fails the test.
        assertEquals(ListenableWorker.Result.success(), run.get());
    }

    /** With nothing saved, the empty state's button opens the device pictures. */
    @Test
    public void emptyPlaylistOffersTheDevicePictures() throws Exception {
        // The permission is granted up front because the empty state's button opens the device
        // list; no rows are stored, so the empty state shows.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        PlaylistFragment playlist = open(R.id.playlistTv, PlaylistFragment.class);
        View view = playlist.requireView();
        assertTrue(view.findViewById(R.id.noImagesTV).isShown());
        assertFalse(view.findViewById(R.id.recyclerView).isShown());
        tap(view.findViewById(R.id.noImagesButton));
        assertNotNull(waitShown(activity, ListWallpaperFragment.class));
    }
}
