package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;

import app.ui.home.fragment.HomeFragment;

/** J17 with the server down: the home grid falls back to the bundled lists (assets). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeOfflineTest {
    @Test
    public void serverDownShowsTheBundledWallpapers() throws Exception {
        HomeTest.backend().stop();
        MainActivity activity = HomeTest.start();
        HomeFragment home = (HomeFragment) activity.getPageFragment(0);
        MainFragmentViewModel vm = home.getViewModel();
        HomeTest.waitFor(() -> !vm.videoAdapter.isEmpty() && home.getDataBinding().recyclerView.getChildCount() > 0);
        // videos.json 201, 221, 231 after each row of images.json
        assertEquals(HomeTest.merged(Arrays.asList("201", "221", "231"), Arrays.asList("101", "102", "111", "121", "131", "142")),
                HomeTest.ids(vm.videoAdapter.items));
        assertTrue(vm.videoAdapter.items.get(3).isVideo());
    }
}
