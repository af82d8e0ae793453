package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.FeatureInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.db.BestHashTags;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ui.home.fragment.HomeFragment;
import backend.Backend;
import start.AppStart;

/** J17 home feed, from the launched app against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {

    // Helpers shared by the jobs tests

    static Backend backend() {
        try {
            java.lang.reflect.Field field = AppStart.class.getDeclaredField("backend");
            field.setAccessible(true);
            return (Backend) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What a phone has and Robolectric's package manager leaves out: the live wallpaper feature and
     * the system's live wallpaper picker (without them WallpaperSetter's check fails).
     */
    /** Launches the app as AppStart does and taps through the intro of a first start. */
    static MainActivity start() throws Exception {
        backend();
        MainActivity activity = (MainActivity) AppStart.launch();
        for (int i = 0; i < 5 && AppStart.Screens.find(activity, "app.intro.IntroFragment") != null; i++) {
            activity.findViewById(R.id.continueButton).performClick();
            AppStart.runUntil(() -> false, 500);
        }
        return activity;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        AppStart.runUntil(done, 10_000);
        assertTrue("timed out", done.getAsBoolean());
    }

    static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the bottom tab with this title. */
    static void selectTab(Activity activity, String title) throws InterruptedException {
        ((View) findText(activity.findViewById(R.id.mainTabLayout), title).getParent()).performClick();
        AppStart.runUntil(() -> false, 500);
    }

    /** The requests the backend got since [from], as "/path?query". */
    static List<String> hits(int from, String path) {
        List<String> found = new ArrayList<>();
        List<String> all = backend().hits();
        for (String hit : all.subList(from, all.size())) {
            if (hit.startsWith("GET " + path)) found.add(hit.substring(4));
        }
        return found;
    }

    static List<String> ids(List<WallpaperModel> list) {
        List<String> ids = new ArrayList<>();
        for (WallpaperModel model : list) ids.add(model.getId());
        return ids;
    }

    /** A pull down over [view] as a finger makes it. */
    static void pullDown(View view) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        for (int y = 70; y <= 850; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 850, 0));
        // The spinner's animation runs to its end as drawn frames would run it (Robolectric draws none).
        ViewGroup layout = (ViewGroup) view;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            android.view.animation.Animation animation = child.getAnimation();
            if (animation == null) continue;
            animation.getTransformation(SystemClock.uptimeMillis(), new android.view.animation.Transformation());
            animation.getTransformation(SystemClock.uptimeMillis() + 5000, new android.view.animation.Transformation());
            try {
                java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(child);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The ids the backend serves for one request the app made (rest/home or rest/list). */
    static List<String> served(String pathAndQuery) throws Exception {
        com.google.gson.JsonObject body = json(pathAndQuery);
        com.google.gson.JsonArray items = body.has("ServerInfo")
                ? body.getAsJsonArray("ServerInfo").get(0).getAsJsonObject().getAsJsonArray("wallpapers")
                : body.getAsJsonArray("data");
        List<String> ids = new ArrayList<>();
        for (com.google.gson.JsonElement item : items) ids.add(item.getAsJsonObject().get("id").getAsString());
        return ids;
    }

    /** The backend's answer to one request the app made, asked again. */
    static com.google.gson.JsonObject json(String pathAndQuery) throws Exception {
        String json = new String(new java.net.URL(backend().url() + pathAndQuery.substring(1)).openStream().readAllBytes());
        return com.google.gson.JsonParser.parseString(json).getAsJsonObject();
    }

    /** The home grid's rule: whole rows of 3 pictures, one video after each row. */
    static List<String> merged(List<String> videos, List<String> pictures) {
        List<String> grid = new ArrayList<>();
        List<String> extras = new ArrayList<>(videos);
        int slots = Math.min(30, pictures.size() / 3 * 3);
        for (int i = 0; i < slots; i++) {
            grid.add(pictures.get(i));
            if ((i + 1) % 3 == 0 && !extras.isEmpty()) grid.add(extras.remove(0));
        }
        return grid;
    }

    // The job

    @Test
    @SuppressWarnings("unchecked")
    public void homeShowsServerPagesPagesRefreshesAndOpensDetail() throws Exception {
        int before = backend().hits().size();
        MainActivity activity = start();
        HomeFragment home = (HomeFragment) activity.getPageFragment(0);
        MainFragmentViewModel vm = home.getViewModel();
        RecyclerView grid = home.getDataBinding().recyclerView;
        waitFor(() -> !vm.videoAdapter.isEmpty() && grid.getChildCount() > 0);

        // The first page: videos of rest/home, pictures of rest/list. A first start has no best
        // hashtags yet, which differs from the stored "none": the page ids start again at 2.
        List<String> homeHits = hits(before, "/rest/home?");
        List<String> listHits = hits(before, "/rest/list?");
        assertEquals(1, homeHits.size());
        assertEquals(1, listHits.size());
        assertTrue(homeHits.get(0), homeHits.get(0).contains("hashtags=&page=2&"));
        List<String> first = ids(vm.videoAdapter.items);
        assertEquals(merged(served(homeHits.get(0)), served(listHits.get(0))), first);

        // Scrolling to the end asks for the next page of both and appends it.
        int paged = backend().hits().size();
        grid.scrollBy(0, 5000);
        waitFor(() -> vm.videoAdapter.items.size() > first.size());
        assertTrue(hits(paged, "/rest/home?").get(0).contains("page=3&"));
        assertTrue(hits(paged, "/rest/list?").get(0).contains("page=3&"));
        assertEquals(first, ids(vm.videoAdapter.items).subList(0, first.size()));

        // Back scrolls to the top first.
        grid.scrollBy(0, 3000);
        AppStart.runUntil(() -> false, 300);
        assertTrue(((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        activity.onBackPressed();
        AppStart.runUntil(() -> false, 300);
        assertEquals(0, ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(null, AppStart.Screens.find(activity, "app.ads.views.MoreAppDialog"));

        // Tapping a card opens the detail screen with the list and the tapped position.
        View card = grid.getChildAt(1);
        int index = vm.videoAdapter.toDataIndex(grid.getChildAdapterPosition(card));
        card.performClick();
        waitFor(() -> AppStart.Screens.find(activity, "app.detail.ui.BackgroundFragment") != null);
        Fragment detail = (Fragment) AppStart.Screens.find(activity, "app.detail.ui.BackgroundFragment");
        assertEquals(index, detail.requireArguments().getInt("position"));
        java.lang.reflect.Field items = detail.getClass().getDeclaredField("pendingItems");
        items.setAccessible(true);
        assertEquals(ids(vm.videoAdapter.items), ids((List<WallpaperModel>) items.get(detail)));
        activity.onBackPressed();
        waitFor(() -> AppStart.Screens.find(activity, "app.detail.ui.BackgroundFragment") == null);

        // Tags the user used (as a download or favourite records them) become the best hashtags:
        // pull to refresh sends them, starts again at page 2 and replaces the grid.
        io.reactivex.Completable.fromAction(() -> {
            vm.database.bestHashTagsDao().insert(new BestHashTags("space", false, 3, 1.0));
            vm.database.bestHashTagsDao().insert(new BestHashTags("animals", true, 2, 1.0));
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
        int refreshed = backend().hits().size();
        pullDown(home.getDataBinding().refreshLayout);
        waitFor(() -> hits(refreshed, "/rest/list?").size() > 0 && !home.getDataBinding().refreshLayout.isRefreshing());
        homeHits = hits(refreshed, "/rest/home?");
        listHits = hits(refreshed, "/rest/list?");
        assertTrue(homeHits.get(0), homeHits.get(0).contains("hashtags=space&page=2&"));
        assertTrue(listHits.get(0), listHits.get(0).contains("page=2&"));
        assertEquals(merged(served(homeHits.get(0)), served(listHits.get(0))), ids(vm.videoAdapter.items));
    }
}
