/*
 * Checks the home grid's offline fallback: the backend is stopped before the app starts, so the
 * first page comes from the bundled image and video lists, merged the same way the online feed
 * merges server pages.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import org.junit.Test;

import java.util.Arrays;

import app.ui.home.fragment.HomeFragment;
import start.Harness;

/** With the server down, the home grid falls back to the bundled lists (assets). */
public class HomeOfflineTest extends Harness {
    @Test
    public void serverDownShowsTheBundledWallpapers() throws Exception {
        // Stopped before start(), so the very first load already finds no server.
        backend.stop();
        HomeFragment home = (HomeFragment) start().getPageFragment(0);
        MainFragmentViewModel vm = home.getViewModel();
        waitFor(() -> !vm.videoAdapter.isEmpty() && home.getDataBinding().recyclerView.getChildCount() > 0);
        // videos.json 201, 221, 231 after each row of images.json
        assertEquals(merged(Arrays.asList("101", "102", "111", "121", "131", "142"), Arrays.asList("201", "221", "231"), false),
                ids(vm.videoAdapter.items));
        assertTrue(vm.videoAdapter.items.get(3).isVideo());
    }
}
