/*
 * Drives the launched app's search tab and checks what the screen shows against the requests the
 * test backend recorded. Every test calls openSearchTab first, because it fills the activity,
 * view-model and binding fields that all the helpers read. The helpers type, submit, tapFilter and
 * back act on the binding and then idle the main looper so the resulting loads and layout passes
 * can finish. Each check takes the count of recorded hits just before an action and compares the
 * lists built by texts, ids and kinds with what served reads from the requests made after that
 * count.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;
import com.dravinor.hdvideo.wallpapers.ui.search.SearchViewModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.animation.TabBarView;
import app.databinding.FragmentSearchBinding;
import app.ui.search.SearchFragment;
import app.detail.ui.BackgroundFragment;
import start.Harness;

/** The search landing, suggestions and history, and results with filters, from the launched app. */
public class SearchTest extends Harness {

    /**
     * Set by openSearchTab and null until it runs; each test launches its own activity, so these
     * fields are reassigned for every test.
     */
    private MainActivity activity;
    /**
     * Read directly for the loading flags and adapters the waits poll, so a rename in
     * SearchViewModel breaks these checks.
     */
    private SearchViewModel vm;
    /**
     * Binding of the search fragment; every view lookup in this class goes through it rather than
     * through findViewById.
     */
    private FragmentSearchBinding b;

    /**
     * Returns only once the landing has data: more than three colour items and more than three
     * grid children. The first test then picks grid children by index.
     */
    private void openSearchTab() throws Exception {
        activity = start();
        tab(activity, 2);
        SearchFragment search = (SearchFragment) activity.getPageFragment(2);
        vm = search.getViewModel();
        b = search.getDataBinding();
        // Polls both the adapter and the laid-out children, because the adapter can be filled
        // before the RecyclerView has attached any child views.
        waitFor(() -> vm.colorAdapter.getItemCount() > 3 && b.recyclerView.getChildCount() > 3);
    }

    /**
     * Reads only the child views that are currently attached, so rows scrolled off screen are
     * missing. Children without a view of the given id, such as a header cell, are skipped, which
     * keeps the result aligned with the data rows.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Sends a synthetic down and up pair to the tab bar instead of calling a click listener,
     * because TabBarView picks the tab from the touch coordinates.
     */
    private void tapFilter(int index) throws InterruptedException {
        TabBarView tabs = b.filterTabs.tabBarView;
        TabBarView.Tab tab = tabs.tabs.get(index);
        long t = SystemClock.uptimeMillis();
        // Aims at the tab's centre. For example, a tab at x 100 with width 80 is hit at x 140.
        float x = tab.x + tab.width / 2, y = tab.y + tab.height / 2;
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event has the same coordinates and a later event time, so the pair reads as a tap
        // rather than a drag.
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(600);
    }

    private void type(String text) throws InterruptedException {
        // Clicking first puts the search view into its editing state; setting text without it
        // would leave the landing shown.
        b.searchView.performClick();
        b.searchView.editText.setText(text);
        idle(600);
    }

    /**
     * Types the query, then fires the keyboard's search action, which is how a query is submitted
     * and stored in the history.
     */
    private void submit(String text) throws InterruptedException {
        type(text);
        b.searchView.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // isExhausted is cleared when the new search starts and set when its results arrive.
        waitFor(() -> vm.isExhausted && !vm.refreshing && b.wallpapersRv.getVisibility() == View.VISIBLE);
        // Gives the grid a short settle after the results arrive, so the child views the following
        // assertions read are laid out.
        idle(300);
    }

    private void back() throws InterruptedException {
        // Goes through the activity's back handling, so the search fragment decides whether back
        // leaves the results or the detail screen.
        activity.onBackPressed();
        idle(300);
    }

    /**
     * Maps each item to true for a video and false for a picture; the filter checks only ask
     * whether one of the two values is absent.
     */
    private static List<Boolean> kinds(List<WallpaperModel> list) {
        List<Boolean> kinds = new ArrayList<>();
        for (WallpaperModel model : list) kinds.add(model.isVideo());
        return kinds;
    }

    @Test
    public void landingShowsTrendingTagsAndATagOpensItsResults() throws Exception {
        // Hits are counted before the tab opens, so the trending request the landing makes is
        // among the later ones.
        int before = backend.hits().size();
        openSearchTab();

        // The trending hashtags: the first one becomes "Top downloads", the couple tag follows.
        List<String> asked = hits(before, "/rest/hashtags/trending?");
        // The landing asks for the trending hashtags exactly once, even though opening the tab
        // also triggers the colour list and layout.
        assertEquals(1, asked.size());
        List<String> tags = served(asked.get(0), "hashtag");
        // Builds the expected titles from the served tags. Served [a, b, c] becomes [Top
        // downloads, Couple wallpapers, b, c]: the first tag is replaced and the couple entry is
        // inserted second.
        List<String> expected = new ArrayList<>(tags);
        expected.set(0, "Top downloads");
        expected.add(1, "Couple wallpapers");
        List<String> shown = texts(b.recyclerView, R.id.title);
        // Compares only as many titles as are attached, because texts returns just the visible
        // cells.
        assertEquals(expected.subList(0, shown.size()), shown);

        // A tag opens its results: its pictures and its videos.
        int tapped = backend.hits().size();
        // Child 0 carries no title (texts skips it), so child 4 shows expected title 3, which is
        // tags.get(2) in the example above.
        b.recyclerView.getChildAt(4).findViewById(R.id.imageView).performClick();
        waitFor(() -> vm.isExhausted && !vm.refreshing && !vm.pagingAdapter.isEmpty());
        // A tag search sends one request per media type, so two hits share this prefix, one with
        // type=image and one with type=video.
        List<String> images = hits(tapped, "/rest/search?q=" + tags.get(2) + "&");
        assertEquals(2, images.size());
        assertEquals(tags.get(2), b.searchView.textView.getText().toString());
        // The two requests can be recorded in either order, so the image list is chosen by its
        // type parameter before both are merged the way the adapter is expected to hold them.
        assertEquals(merged(served(images.get(images.get(0).contains("type=image") ? 0 : 1), "id"),
                served(images.get(images.get(0).contains("type=image") ? 1 : 0), "id"), true), ids(vm.pagingAdapter.items));
        // At least one video is among the results, which shows the video request's items reached
        // the adapter.
        assertTrue(kinds(vm.pagingAdapter.items).contains(true));

        // Back returns to the landing grid.
        back();
        // After back the landing grid is visible again and the results grid and filter tabs are
        // not.
        assertEquals(View.VISIBLE, b.recyclerView.getVisibility());
        assertTrue(b.wallpapersRv.getVisibility() != View.VISIBLE && b.filterTabs.getVisibility() != View.VISIBLE);

        // "Top downloads" lists the most downloaded wallpapers (rest/favorites).
        int top = backend.hits().size();
        // Child 1 is the first titled cell, the "Top downloads" entry, which queries favorites
        // instead of search.
        b.recyclerView.getChildAt(1).findViewById(R.id.imageView).performClick();
        waitFor(() -> vm.isExhausted && !vm.refreshing && !vm.pagingAdapter.isEmpty());
        assertEquals(1, hits(top, "/rest/favorites?").size());
        assertEquals("Top downloads", b.searchView.textView.getText().toString());

        // "Couple wallpapers" lists each couple picture followed by its video.
        back();
        // Child 2 is the "Couple wallpapers" entry; its ids come in pairs of a picture and the
        // same number prefixed with video_.
        b.recyclerView.getChildAt(2).findViewById(R.id.imageView).performClick();
        waitFor(() -> vm.isExhausted && !vm.refreshing && !vm.pagingAdapter.isEmpty());
        assertEquals(List.of("143", "video_143", "144", "video_144"), ids(vm.pagingAdapter.items));
    }

    @Test
    public void typingSuggestsAndTheEmptyBoxListsTheHistory() throws Exception {
        openSearchTab();

        // Typing shows the replacement's tags for the text in place of the landing.
        int typed = backend.hits().size();
        // Two letters are enough to trigger the suggest request.
        type("ca");
        waitFor(() -> b.suggestRv.getChildCount() > 0);
        // Exactly one suggest request carries the typed text.
        List<String> asked = hits(typed, "/rest/suggest?q=ca&");
        assertEquals(1, asked.size());
        List<String> suggested = texts(b.suggestRv, R.id.name);
        // Suggestions appear in the order the backend served them, with nothing added or dropped.
        assertEquals(served(asked.get(0), "hashTag"), suggested);
        assertEquals(View.VISIBLE, b.suggestRv.getVisibility());
        // While suggestions show, the landing grid and the filters are hidden, but the no-result
        // text stays gone as long as tags exist.
        assertTrue(b.recyclerView.getVisibility() != View.VISIBLE && b.filterTabs.getVisibility() != View.VISIBLE);
        assertEquals(View.GONE, b.noResultTV.getVisibility());
        // Text with no matching tag empties the tag adapter and reveals the no-result text.
        b.searchView.editText.setText("qqqq");
        waitFor(() -> vm.tagAdapter.getItemCount() == 0 && b.noResultTV.getVisibility() == View.VISIBLE);

        // A submitted search goes to the history; the empty box lists it, and "x" deletes it.
        submit("night");
        // Two submits record two history entries; the later one is listed first.
        submit("stars");
        back();
        // Empty text lists the search history instead of tag suggestions.
        type("");
        waitFor(() -> b.suggestRv.getChildCount() == 2);
        assertEquals(List.of("stars", "night"), texts(b.suggestRv, R.id.name));
        // The util button of child 1 removes "night", the older entry.
        b.suggestRv.getChildAt(1).findViewById(R.id.utilButton).performClick();
        idle(500);
        assertEquals(List.of("stars"), texts(b.suggestRv, R.id.name));
        // Leaving and reopening the empty box shows the deletion was kept, not only removed from
        // the visible list.
        back();
        type("");
        waitFor(() -> b.suggestRv.getChildCount() == 1);
        assertEquals(List.of("stars"), texts(b.suggestRv, R.id.name));
        // After the searches the same text suggests the same tags.
        type("ca");
        // The suggestions compare equal to the earlier ones, so submitting searches did not change
        // what "ca" suggests.
        waitFor(() -> texts(b.suggestRv, R.id.name).equals(suggested));
    }

    @Test
    public void resultsFilterPageScrollToTopAndOpenDetail() throws Exception {
        openSearchTab();

        // Results of both lists, merged; the filters show one kind each.
        int searched = backend.hits().size();
        // The result list is the image page 1 and the video page 1 merged; the gender=male
        // parameter is part of both recorded queries.
        submit("night");
        List<String> all = ids(vm.pagingAdapter.items);
        assertEquals(merged(served(hits(searched, "/rest/search?q=night&gender=male&page=1&type=image").get(0), "id"),
                served(hits(searched, "/rest/search?q=night&gender=male&page=1&type=video").get(0), "id"), true), all);
        // Filter 2 leaves only videos and filter 1 only pictures; neither may be empty.
        tapFilter(2);
        assertTrue(!vm.pagingAdapter.items.isEmpty() && !kinds(vm.pagingAdapter.items).contains(false));
        tapFilter(1);
        assertTrue(!vm.pagingAdapter.items.isEmpty() && !kinds(vm.pagingAdapter.items).contains(true));
        tapFilter(0);
        // Filter 0 restores the full list in the same order as before filtering.
        assertEquals(all, ids(vm.pagingAdapter.items));

        // A card opens the detail screen with the results.
        View card = b.wallpapersRv.getChildAt(1);
        // The card's adapter position goes through toDataIndex, because the detail screen receives
        // an index into the data rather than the view position.
        int index = vm.pagingAdapter.toDataIndex(b.wallpapersRv.getChildAdapterPosition(card));
        card.performClick();
        // The detail fragment's "position" argument must equal that data index.
        Fragment detail = waitShown(activity, BackgroundFragment.class);
        assertEquals(index, detail.requireArguments().getInt("position"));
        back();
        // The first back closes the detail and the second leaves the results, so the next submit
        // starts from the landing.
        waitFor(() -> shown(activity, BackgroundFragment.class) == null);
        back();

        // An unknown word: the no-result text.
        submit("zzzz");
        // An unknown word gives an empty adapter and the no-result text, and submit's wait still
        // completes on the exhausted flag.
        assertTrue(vm.pagingAdapter.isEmpty());
        assertEquals(View.VISIBLE, b.noResultTV.getVisibility());
        back();

        // Paging: the end of the grid asks for page 2 of both; scrolling up brings the button
        // that scrolls back to the top.
        submit("e");
        // The single letter "e" matches enough items for more than one page, so the page size is
        // recorded before scrolling.
        int first = vm.pagingAdapter.items.size();
        int paged = backend.hits().size();
        // Scrolling past the end loads more, and the wait needs both a larger list and the loading
        // flag to clear.
        b.wallpapersRv.scrollBy(0, 5000);
        waitFor(() -> vm.pagingAdapter.items.size() > first && !vm.pagingAdapter.getLoadingMore());
        // Page 2 is requested once per media type, so two hits.
        assertEquals(2, hits(paged, "/rest/search?q=e&gender=male&page=2&").size());
        // A long scroll down and then a small scroll up makes the scroll-to-top button appear.
        b.wallpapersRv.scrollBy(0, 50000);
        idle(300);
        b.wallpapersRv.scrollBy(0, -10);
        idle(500);
        assertEquals(View.VISIBLE, b.scrollTopButton.getVisibility());
        b.scrollTopButton.performClick();
        // The scroll back to the top is animated, so the test waits before reading the first
        // visible position.
        idle(2000);
        assertEquals(0, ((GridLayoutManager) b.wallpapersRv.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
