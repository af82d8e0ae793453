/*
 * Drives the launched home feed against the backend replacement: the first page, paging on scroll,
 * Back scrolling to the top, opening the detail screen, and pull to refresh with stored best
 * hashtags. Before each step it takes the count of backend hits, so each assertion sees only the
 * requests that step caused. Expected grids are built from what the backend served, not from fixed
 * ids. HomeVideoTest reuses pullDown to trigger a reload.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.data.db.BestHashTags;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import org.junit.Test;

import java.util.List;

import app.ads.views.MoreAppDialog;
import app.detail.ui.BackgroundFragment;
import app.ui.home.fragment.HomeFragment;
import start.Harness;

/** The home feed, from the launched app against the backend replacement. */
public class HomeTest extends Harness {

    /** A pull down over [view] as a finger makes it. */
    static void pullDown(View view) throws InterruptedException {
        // All events share one down time t, and their event times grow with y, so the gesture
        // reads as a continuous drag of 900 ms.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        // y runs 70, 110, … 830, which is 20 move events in 40 px steps, and the up event then
        // lands at 850.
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
            // The first call starts the animation now and the second lies 5000 ms later, which
            // takes it to its end. View's non-public onAnimationEnd is then invoked so the view
            // runs its end handling.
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

    @Test
    @SuppressWarnings("unchecked")
    public void homeShowsServerPagesPagesRefreshesAndOpensDetail() throws Exception {
        // Hits recorded before start(), so the counts below include only requests made by this
        // launch.
        int before = backend.hits().size();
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
        // Images come from the rest/list answer and videos from the rest/home answer, both read
        // back from what the backend served for those exact requests.
        assertEquals(merged(served(listHits.get(0), "id"), served(homeHits.get(0), "id"), false), first);

        // Scrolling to the end asks for the next page of both and appends it.
        int paged = backend.hits().size();
        // 5000 px passes the end of the first page, which makes the grid ask for the next one.
        grid.scrollBy(0, 5000);
        waitFor(() -> vm.videoAdapter.items.size() > first.size());
        assertTrue(hits(paged, "/rest/home?").get(0).contains("page=3&"));
        assertTrue(hits(paged, "/rest/list?").get(0).contains("page=3&"));
        // Appending keeps the whole first page in place ahead of the new items.
        assertEquals(first, ids(vm.videoAdapter.items).subList(0, first.size()));

        // Back scrolls to the top first.
        grid.scrollBy(0, 3000);
        idle(300);
        // The 3000 px scroll must leave the grid away from its top, or the Back check below would
        // prove nothing.
        assertTrue(((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        activity.onBackPressed();
        idle(300);
        assertEquals(0, ((GridLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition());
        // This Back only scrolls: no MoreAppDialog appears.
        assertEquals(null, shown(activity, MoreAppDialog.class));

        // Tapping a card opens the detail screen with the list and the tapped position.
        View card = grid.getChildAt(1);
        // The adapter position is mapped with toDataIndex, because the detail's "position"
        // argument is an index into items, not a grid position.
        int index = vm.videoAdapter.toDataIndex(grid.getChildAdapterPosition(card));
        card.performClick();
        Fragment detail = waitShown(activity, BackgroundFragment.class);
        assertEquals(index, detail.requireArguments().getInt("position"));
        // The detail's list is read from its private pendingItems field and must match the grid's
        // whole list, in order.
        java.lang.reflect.Field items = detail.getClass().getDeclaredField("pendingItems");
        items.setAccessible(true);
        assertEquals(ids(vm.videoAdapter.items), ids((List<WallpaperModel>) items.get(detail)));
        activity.onBackPressed();
        waitFor(() -> shown(activity, BackgroundFragment.class) == null);

        // Tags the user used (as a download or favourite records them) become the best hashtags:
        // pull to refresh sends them, starts again at page 2 and replaces the grid.
        io(() -> {
            // Inserted through io rather than on the main thread; of these two rows only "space"
            // shows up in the home request asserted below.
            vm.database.bestHashTagsDao().insert(new BestHashTags("space", false, 3, 1.0));
            vm.database.bestHashTagsDao().insert(new BestHashTags("animals", true, 2, 1.0));
            return null;
        });
        int refreshed = backend.hits().size();
        pullDown(home.getDataBinding().refreshLayout);
        // Waits for both the new list request and the spinner's stop, so the grid has been
        // replaced before the comparison.
        waitFor(() -> hits(refreshed, "/rest/list?").size() > 0 && !home.getDataBinding().refreshLayout.isRefreshing());
        homeHits = hits(refreshed, "/rest/home?");
        listHits = hits(refreshed, "/rest/list?");
        assertTrue(homeHits.get(0), homeHits.get(0).contains("hashtags=space&page=2&"));
        assertTrue(listHits.get(0), listHits.get(0).contains("page=2&"));
        // The grid equals the refreshed page alone, so refresh replaced the items instead of
        // appending to them.
        assertEquals(merged(served(listHits.get(0), "id"), served(homeHits.get(0), "id"), false), ids(vm.videoAdapter.items));
    }
}
