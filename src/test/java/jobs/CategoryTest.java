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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import app.collection.CollectionFragment;
import app.list.ListWallpaperFragment;
import start.AppStart;

/** J18 categories and J19 the category's wallpaper list, from the launched app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CategoryTest {

    static List<String> ids(JsonObject page) {
        List<String> ids = new ArrayList<>();
        for (JsonElement item : page.getAsJsonArray("data")) ids.add(item.getAsJsonObject().get("id").getAsString());
        return ids;
    }

    static ListWallpaperFragment openedList(MainActivity activity) throws InterruptedException {
        HomeTest.waitFor(() -> AppStart.Screens.find(activity, ListWallpaperFragment.class.getName()) != null);
        ListWallpaperFragment list = (ListWallpaperFragment) AppStart.Screens.find(activity, ListWallpaperFragment.class.getName());
        HomeTest.waitFor(() -> list.isReady() && !list.getViewModel().loader.isEmpty() && !list.getViewModel().isLoading());
        return list;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void categoriesListAndOpenACategory() throws Exception {
        MainActivity activity = HomeTest.start();
        int before = HomeTest.backend().hits().size();
        HomeTest.selectTab(activity, "Category");
        CollectionFragment tab = (CollectionFragment) activity.getPageFragment(1);
        RecyclerView rows = tab.getDataBinding().recyclerView;
        HomeTest.waitFor(() -> rows.getChildCount() > 1);

        // Each category of rest/collections: a title row, then a strip of up to 5 thumbnails
        // whose last one says "see all".
        List<String> asked = HomeTest.hits(before, "/rest/collections?");
        assertEquals(1, asked.size());
        List<CategoryModel> shown = tab.getViewModel().collectionAdapter.items;
        List<String> names = new ArrayList<>();
        for (CategoryModel category : shown) names.add(category.getName());
        List<String> servedNames = new ArrayList<>();
        for (JsonElement item : HomeTest.json(asked.get(0)).getAsJsonArray("data")) servedNames.add(item.getAsJsonObject().get("name").getAsString());
        assertEquals(servedNames, names);
        ViewGroup strip = (ViewGroup) rows.getChildAt(1);
        int walls = shown.get(0).getWalls().size();
        assertTrue(walls > 0 && walls <= 5);
        assertEquals(walls, strip.getChildCount());
        for (int i = 0; i < walls; i++) {
            assertEquals(i == walls - 1 ? View.VISIBLE : View.GONE, strip.getChildAt(i).findViewById(R.id.tvPressToSeeAll).getVisibility());
        }

        // Tapping the title opens that category's list: its pictures and videos only, a video
        // after each row of 3 pictures, what is left of the last page at the end.
        CategoryModel nature = shown.get(0);
        int opened = HomeTest.backend().hits().size();
        rows.getChildAt(0).performClick();
        ListWallpaperFragment list = openedList(activity);
        ListWallpaperViewModel vm = list.getViewModel();
        List<String> images = HomeTest.hits(opened, "/rest/wallpapers?hashtag=" + nature.getHashtag());
        assertEquals(2, images.size());
        assertTrue(images.toString(), images.get(0).contains("page=1&type=image") && images.get(1).contains("page=1&type=video"));
        assertEquals(expected(ids(HomeTest.json(images.get(0))), ids(HomeTest.json(images.get(1)))), HomeTest.ids(vm.loader.items));
        for (WallpaperModel model : vm.loader.items) assertEquals(nature.getHashtag(), model.getCategories());
        assertEquals(nature.getName(), list.getDataBinding().collapsingToolbar.getTitle().toString());
        assertEquals(View.GONE, list.getDataBinding().emptyView.getVisibility());

        // A last page that said no more asks for nothing when the grid reaches its end.
        int end = HomeTest.backend().hits().size();
        list.getDataBinding().recyclerView.scrollBy(0, 3000);
        AppStart.runUntil(() -> false, 1000);
        assertEquals(0, HomeTest.hits(end, "/rest/wallpapers?").size());

        // A card opens the detail screen with the list and its position.
        RecyclerView grid = list.getDataBinding().recyclerView;
        View card = grid.getChildAt(grid.getChildCount() - 1);
        int index = vm.loader.toDataIndex(grid.getChildAdapterPosition(card));
        card.performClick();
        HomeTest.waitFor(() -> AppStart.Screens.find(activity, "app.detail.ui.BackgroundFragment") != null);
        Fragment detail = (Fragment) AppStart.Screens.find(activity, "app.detail.ui.BackgroundFragment");
        assertEquals(index, detail.requireArguments().getInt("position"));

        // Back twice returns to the categories; a thumbnail opens its category too.
        activity.onBackPressed();
        HomeTest.waitFor(() -> AppStart.Screens.find(activity, "app.detail.ui.BackgroundFragment") == null);
        activity.onBackPressed();
        HomeTest.waitFor(() -> AppStart.Screens.find(activity, ListWallpaperFragment.class.getName()) == null);
        int second = HomeTest.backend().hits().size();
        ((ViewGroup) rows.getChildAt(3)).getChildAt(0).performClick();
        ListWallpaperFragment city = openedList(activity);
        assertEquals(shown.get(1).getName(), city.getDataBinding().collapsingToolbar.getTitle().toString());
        assertEquals(2, HomeTest.hits(second, "/rest/wallpapers?hashtag=" + shown.get(1).getHashtag()).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pageWithMoreKeepsItsUnfinishedRowForTheNextRound() {
        app.ads.core.AppComponent component = (app.ads.core.AppComponent) com.dravinor.hdvideo.wallpapers.App.getInstance().generatedComponent();
        ListWallpaperViewModel vm = new ListWallpaperViewModel(app.network.fallback.ApiService.instance,
                com.dravinor.hdvideo.wallpapers.App.getInstance().localStorage, component.provideAppDatabase());
        app.list.CombineResponsesFunction combine = new app.list.CombineResponsesFunction(new app.list.LoadWallpapersSource(vm));

        List<WallpaperModel> first = (List<WallpaperModel>) combine.apply(page(true, "1", "2", "3", "4", "5", "6", "7"), page(true, "v1", "v2", "v3"));
        assertEquals(List.of("1", "2", "3", "v1", "4", "5", "6", "v2"), HomeTest.ids(first));
        assertEquals(List.of("7"), HomeTest.ids(vm.visibleWallpapers));
        assertEquals(List.of("v3"), HomeTest.ids(vm.wallpapers));
        assertEquals(2, vm.currentPage);
        assertEquals(2, vm.loadedPage);

        // The held picture and video lead the next round; the last page lets everything out.
        List<WallpaperModel> last = (List<WallpaperModel>) combine.apply(page(false, "8", "9"), page(false));
        assertEquals(List.of("7", "8", "9", "v3"), HomeTest.ids(last));
        assertTrue(vm.visibleWallpapers.isEmpty() && vm.wallpapers.isEmpty());
        assertEquals(3, vm.currentPage);
        assertEquals(2, vm.loadedPage);
    }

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

    /** CombineResponsesFunction's order when neither page has a next one. */
    static List<String> expected(List<String> pictures, List<String> videos) {
        List<String> grid = new ArrayList<>(HomeTest.merged(videos, pictures));
        int full = pictures.size() / 3 * 3;
        grid.addAll(pictures.subList(full, pictures.size()));
        grid.addAll(videos.subList(Math.min(videos.size(), full / 3), videos.size()));
        return grid;
    }
}
