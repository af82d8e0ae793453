/*
 * Base class for app tests. It shares AppStart's server and launch path and adds helpers that seed
 * and read the Room database, tap through screens, find fragments, and compare what the app asked
 * the server for with what the server serves. Loading the class reads AppStart.backend, which runs
 * AppStart's static initializer and so starts the server. Each test instance then grants
 * permissions before its app field asks for the application. Database work goes to one background
 * thread through io(), and every wait runs the main looper through AppStart.runUntil, so the test
 * thread stays the main thread.
 */
package start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase;
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.ads.core.AppComponent;
import app.intro.IntroFragment;
import backend.Backend;

/**
 * The jobs tests' base: AppStart's screen and its backend replacement (started when a test class
 * that extends this one loads), and the ways the tests drive and read the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class Harness {
    /**
     * Reading AppStart.backend initializes AppStart, whose static block starts the server and sets
     * the URL property, so loading a subclass is enough.
     */
    public static final Backend backend = AppStart.backend;

    /** Room refuses the main thread, which is the test's thread: Room calls run on this one. */
    static final ExecutorService DB_THREAD = Executors.newSingleThreadExecutor();

    {
        // Instance initializers run in source order, so this grants permissions before the app
        // field below asks for the application, which creates it.
        AppStart.install();
    }

    public final App app = (App) RuntimeEnvironment.getApplication();

    public static <T> T io(Callable<T> task) {
        try {
            // Blocks the test thread until the task ends; its exception, checked or not, comes
            // back wrapped in IllegalStateException.
            return DB_THREAD.submit(task).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static AppDatabase db() {
        return ((AppComponent) App.getInstance().generatedComponent()).provideAppDatabase();
    }

    /** A picture of the backend's data set. */
    public static WallpaperModel wallpaper(String id) {
        WallpaperModel model = new WallpaperModel();
        model.setId(id);
        model.setName("Wallpaper " + id);
        model.setUrl("nature/misty-forest.jpg");
        model.setHashTag("nature");
        return model;
    }

    /** The same, stored with the given flags. */
    public static WallpaperModel stored(String id, boolean favourite, boolean downloaded) {
        WallpaperModel model = wallpaper(id);
        model.setFavorite(favourite);
        model.setHasDownloaded(downloaded);
        // blockingGet makes the insert finish before stored returns, so a launch or row() that
        // follows sees the row.
        io(() -> db().dao().insert(model).blockingGet());
        return model;
    }

    public static WallpaperModel row(String id) {
        return io(() -> db().dao().findById(id));
    }

    public static List<String> ids(List<WallpaperModel> list) {
        List<String> ids = new ArrayList<>();
        for (WallpaperModel model : list) ids.add(model.getId());
        return ids;
    }

    /**
     * Fails with ClassCastException if the launcher activity is not MainActivity.
     */
    public static MainActivity launch() throws Exception {
        return (MainActivity) AppStart.launch();
    }

    /** Launches and pages through the intro of a first start with its button. */
    public static MainActivity start() throws Exception {
        MainActivity activity = launch();
        // Each tap idles for 300 ms. Unlike AppStart's find, shown also searches child fragments,
        // and the cap of 5 keeps a stuck intro from looping forever.
        for (int i = 0; i < 5 && shown(activity, IntroFragment.class) != null; i++) tap(activity.findViewById(R.id.continueButton));
        return activity;
    }

    public static void idle(long millis) throws InterruptedException {
        AppStart.runUntil(() -> false, millis);
    }

    /** Runs until done holds (asked once per step: it may take what it finds), failing after 20 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The lambda cannot assign a local, so a one-element array holds the last answer. The
        // assert then uses the same call that ended the loop, and done is not asked again.
        boolean[] held = {false};
        AppStart.runUntil(() -> held[0] = done.getAsBoolean(), 20_000);
        assertTrue("timed out", held[0]);
    }

    public static void tap(View view) throws InterruptedException {
        // isShown needs the view and every ancestor visible and attached to a window, so tapping a
        // hidden view fails the test instead of clicking it unseen.
        assertTrue(view.isShown());
        view.performClick();
        idle(300);
    }

    /** Taps the bottom tab at index. */
    public static void tab(Activity activity, int index) throws InterruptedException {
        // getTabAt gives null for an index out of range, which ends here in a
        // NullPointerException.
        tap(((TabLayout) activity.findViewById(R.id.mainTabLayout)).getTabAt(index).view);
    }

    /** The screen or dialog of this type that is up (in the activity or inside one of its screens), else null. */
    public static <T> T shown(Activity activity, Class<T> type) {
        return shown(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    /**
     * Depth-first: a matching fragment wins before its children are searched, and one that is not
     * added is skipped along with its children. Dialog fragments sit in the same managers, so they
     * are found too.
     */
    private static <T> T shown(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (!f.isAdded()) continue;
            if (type.isInstance(f)) return type.cast(f);
            T inner = shown(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    public static <T> T waitShown(Activity activity, Class<T> type) throws InterruptedException {
        waitFor(() -> shown(activity, type) != null);
        return shown(activity, type);
    }

    /** The root of a backend that no longer answers. */
    public static String deadUrl() throws Exception {
        // Binding to port 0 and stopping at once leaves a URL whose loopback port has no listener,
        // so connections fail unless something else binds that port in the meantime.
        Backend gone = Backend.start(0);
        gone.stop();
        return gone.url();
    }

    /** The GET requests the backend got since the from-th, whose path starts with path, as "/path?query". */
    public static List<String> hits(int from, String path) {
        // from is an index into all hits, such as backend.hits().size() taken before an action; a
        // from beyond the size throws. Matching is by prefix and includes the slash: "/rest/list"
        // matches "GET /rest/list?page=2" but never a HEAD or POST. substring(4) drops "GET ".
        List<String> found = new ArrayList<>();
        List<String> all = backend.hits();
        for (String hit : all.subList(from, all.size())) {
            if (hit.startsWith("GET " + path)) found.add(hit.substring(4));
        }
        return found;
    }

    /** The key's values of the items the backend serves for a request the app made ("/path?query"), asked again. */
    public static List<String> served(String request, String key) throws Exception {
        // Drops the request's leading slash because url() ends in one. The call is itself a GET,
        // so it is recorded in the backend's hits as well.
        String json = new String(new URL(backend.url() + request.substring(1)).openStream().readAllBytes());
        JsonObject body = JsonParser.parseString(json).getAsJsonObject();
        // ServerInfo answers (rest/list and the storage lists) keep their items under the first
        // entry's "wallpapers"; the other lists keep them under "data".
        JsonArray items = body.has("ServerInfo")
                ? body.getAsJsonArray("ServerInfo").get(0).getAsJsonObject().getAsJsonArray("wallpapers")
                : body.getAsJsonArray("data");
        List<String> values = new ArrayList<>();
        for (JsonElement item : items) values.add(item.getAsJsonObject().get(key).getAsString());
        return values;
    }

    /**
     * The grids' order: a video after each row of 3 pictures. With rest, what is left of both lists
     * follows (a last page); without, whole rows only, at most 30 pictures (the home page).
     */
    public static List<String> merged(List<String> pictures, List<String> videos, boolean rest) {
        List<String> grid = new ArrayList<>();
        // Example with 10 pictures and 4 videos. Without rest, count is min(30, 9) = 9, giving p0
        // p1 p2 v0 … p8 v2 (12 entries). With rest, count is 10: p9 follows v2 and v3 is appended,
        // giving 14 entries.
        int count = rest ? pictures.size() : Math.min(30, pictures.size() / 3 * 3), v = 0;
        for (int i = 0; i < count; i++) {
            grid.add(pictures.get(i));
            // Once no video is left, each row is followed directly by the next one.
            if (i % 3 == 2 && v < videos.size()) grid.add(videos.get(v++));
        }
        // The loop has already placed every picture up to count; this appends only the videos not
        // yet placed.
        if (rest) grid.addAll(videos.subList(v, videos.size()));
        return grid;
    }
}
