/*
 * Tests the Collections tab and a category's wallpaper list. The first test walks from launch
 * through the categories, a category's merged picture-and-video list, the detail screen and back
 * again. The second gives CombineResponsesFunction hand-made pages to check how pictures and
 * videos interleave across rounds. Requests are counted from backend.hits() snapshots, and
 * served() reads back what the backend answered, so expected values come from the responses rather
 * than fixed data.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.CategoryModel;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.list.ListWallpaperViewModel;
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.collection.CollectionFragment;
import app.list.CombineResponsesFunction;
import app.list.ListWallpaperFragment;
import app.list.LoadWallpapersSource;
import app.network.fallback.ApiService;
import app.detail.ui.BackgroundFragment;
import start.Harness;

/** The categories and a category's wallpaper list, from the launched app. */
public class CategoryTest extends Harness {

    /**
     * Waits until the list shows, is ready, holds items and has stopped loading, so callers read a
     * settled list.
     */
    static ListWallpaperFragment openedList(MainActivity activity) throws InterruptedException {
        ListWallpaperFragment list = waitShown(activity, ListWallpaperFragment.class);
        waitFor(() -> list.isReady() && !list.getViewModel().loader.isEmpty() && !list.getViewModel().isLoading());
        return list;
    }

    @Test
    public void categoriesListAndOpenACategory() throws Exception {
        MainActivity activity = start();
        // Hits are counted from here, so hits(before, ...) sees only the requests the tab caused.
        int before = backend.hits().size();
        tab(activity, 1);
        CollectionFragment tab = (CollectionFragment) activity.getPageFragment(1);
        RecyclerView rows = tab.getDataBinding().recyclerView;
        waitFor(() -> rows.getChildCount() > 1);

        // Each category of rest/collections: a title row, then a strip of up to 5 thumbnails
        // whose last one says "see all".
        List<String> asked = hits(before, "/rest/collections?");
        // Exactly one collections request, so opening the tab fetches once.
        assertEquals(1, asked.size());
        List<CategoryModel> shown = tab.getViewModel().collectionAdapter.items;
        List<String> names = new ArrayList<>();
        for (CategoryModel category : shown) names.add(category.getName());
        assertEquals(served(asked.get(0), "name"), names);
        // Rows go title, strip, title, strip, so child 1 is the first category's strip.
        ViewGroup strip = (ViewGroup) rows.getChildAt(1);
        int walls = shown.get(0).getWalls().size();
        assertTrue(walls > 0 && walls <= 5);
        assertEquals(walls, strip.getChildCount());
        for (int i = 0; i < walls; i++) {
            // Only the last thumbnail shows "see all": with 3 walls, indexes 0 and 1 are GONE and
            // 2 is VISIBLE.
            assertEquals(i == walls - 1 ? View.VISIBLE : View.GONE, strip.getChildAt(i).findViewById(R.id.tvPressToSeeAll).getVisibility());
        }

        // Tapping the title opens that category's list: its pictures and videos only, a video
        // after each row of 3 pictures, what is left of the last page at the end.
        CategoryModel nature = shown.get(0);
        int opened = backend.hits().size();
        rows.getChildAt(0).performClick();
        ListWallpaperFragment list = openedList(activity);
        ListWallpaperViewModel vm = list.getViewModel();
        List<String> images = hits(opened, "/rest/wallpapers?hashtag=" + nature.getHashtag());
        // Page 1 is asked for twice, images first and then videos.
        assertEquals(2, images.size());
        assertTrue(images.toString(), images.get(0).contains("page=1&type=image") && images.get(1).contains("page=1&type=video"));
        // merged rebuilds the expected order from the ids the backend served for each request.
        assertEquals(merged(served(images.get(0), "id"), served(images.get(1), "id"), true), ids(vm.loader.items));
        for (WallpaperModel model : vm.loader.items) assertEquals(nature.getHashtag(), model.getCategories());
        assertEquals(nature.getName(), list.getDataBinding().collapsingToolbar.getTitle().toString());
        assertEquals(View.GONE, list.getDataBinding().emptyView.getVisibility());

        // A last page that said no more asks for nothing when the grid reaches its end.
        int end = backend.hits().size();
        list.getDataBinding().recyclerView.scrollBy(0, 3000);
        idle(1000);
        assertEquals(0, hits(end, "/rest/wallpapers?").size());

        // A card opens the detail screen with the list and its position.
        RecyclerView grid = list.getDataBinding().recyclerView;
        View card = grid.getChildAt(grid.getChildCount() - 1);
        // The detail screen gets the data index, so the adapter position is converted before the
        // click.
        int index = vm.loader.toDataIndex(grid.getChildAdapterPosition(card));
        card.performClick();
        Fragment detail = waitShown(activity, BackgroundFragment.class);
        assertEquals(index, detail.requireArguments().getInt("position"));

        // Back twice returns to the categories; a thumbnail opens its category too.
        activity.onBackPressed();
        waitFor(() -> shown(activity, BackgroundFragment.class) == null);
        activity.onBackPressed();
        waitFor(() -> shown(activity, ListWallpaperFragment.class) == null);
        int second = backend.hits().size();
        ((ViewGroup) rows.getChildAt(3)).getChildAt(0).performClick();
        ListWallpaperFragment city = openedList(activity);
        assertEquals(shown.get(1).getName(), city.getDataBinding().collapsingToolbar.getTitle().toString());
        assertEquals(2, hits(second, "/rest/wallpapers?hashtag=" + shown.get(1).getHashtag()).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pageWithMoreKeepsItsUnfinishedRowForTheNextRound() {
        // Built without a fragment or network, so the merge can be fed pages directly.
        ListWallpaperViewModel vm = new ListWallpaperViewModel(ApiService.instance, app.localStorage, db());
        CombineResponsesFunction combine = new CombineResponsesFunction(new LoadWallpapersSource(vm));

        // Worked example: 7 pictures and 3 videos with more to come give two rows of 3 pictures,
        // each followed by a video. Picture 7 and video v3 are held back.
        List<WallpaperModel> first = (List<WallpaperModel>) combine.apply(page(true, "1", "2", "3", "4", "5", "6", "7"), page(true, "v1", "v2", "v3"));
        assertEquals(List.of("1", "2", "3", "v1", "4", "5", "6", "v2"), ids(first));
        assertEquals(List.of("7"), ids(vm.visibleWallpapers));
        assertEquals(List.of("v3"), ids(vm.wallpapers));
        assertEquals(2, vm.currentPage);
        assertEquals(2, vm.loadedPage);

        // The held picture and video lead the next round; the last page lets everything out.
        List<WallpaperModel> last = (List<WallpaperModel>) combine.apply(page(false, "8", "9"), page(false));
        // On the last page the held picture 7 leads, then 8 and 9, and the held v3 closes the list
        // because no more pages follow.
        assertEquals(List.of("7", "8", "9", "v3"), ids(last));
        assertTrue(vm.visibleWallpapers.isEmpty() && vm.wallpapers.isEmpty());
        assertEquals(3, vm.currentPage);
        assertEquals(2, vm.loadedPage);
    }

    /**
     * Ids starting with "v" get a .mp4 URL and the rest .jpg; hasNext says whether more pages
     * follow.
     */
    private static com.dravinor.hdvideo.wallpapers.data.api.ResponseModel<WallpaperModel> page(boolean hasNext, String... ids) {
        com.dravinor.hdvideo.wallpapers.data.api.ResponseModel<WallpaperModel> page = new com.dravinor.hdvideo.wallpapers.data.api.ResponseModel<>(new ArrayList<>());
        for (String id : ids) {
            WallpaperModel model = new WallpaperModel();
            model.setId(id);
            model.setUrl("x/" + id + (id.startsWith("v") ? ".mp4" : ".jpg"));
            page.getData().add(model);
        }
        page.setHasNext(hasNext);
        return page;
    }
}
