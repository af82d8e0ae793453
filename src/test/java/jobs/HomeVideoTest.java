/*
 * Tests video previews in the home grid and the shared ExoVideoPlayer's disk cache. The first two
 * tests scroll to the grid's first video card and detect playback by a PlayerView child inside
 * that card. They count backend hits on the video's URL to tell a fresh download from a replay of
 * the cached file, and the second one cancels a pending download with a pull to refresh. The third
 * plays an HTTP URL directly and inspects the cache directory and its index file. The qualifier
 * gives a 360x780 dp screen, taller than 2:1.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import app.animation.ExoVideoPlayer;
import app.config.ApiResultHandler;
import app.ui.home.fragment.HomeFragment;
import start.Harness;

/**
 * In the home grid, a video card in full view plays its preview through the shared player,
 * from a file downloaded once into the cache. Previews play on screens taller than 2:1 only.
 */
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class HomeVideoTest extends Harness {
    @Test
    public void visibleVideoCardPlaysItsCachedPreview() throws Exception {
        HomeFragment home = (HomeFragment) start().getPageFragment(0);
        MainFragmentViewModel vm = home.getViewModel();
        RecyclerView grid = home.getDataBinding().recyclerView;
        int index = firstVideo(vm, grid);
        WallpaperModel video = vm.videoAdapter.items.get(index);
        // The backend path the preview is fetched from; hits on it count downloads.
        String url = "/video7storage/" + video.getUrl();
        // Where the downloaded preview should land: a cache file whose name is built from the
        // video's URL.
        File cached = ApiResultHandler.getCacheFile("temp_video_" + ApiResultHandler.fileNameFromUrl(video.getUrl()));

        // Brought into full view, the card gets the preview: downloaded, cached, played in place.
        int position = index;
        grid.smoothScrollToPosition(position);
        // The card shows its preview once a PlayerView sits among the card's own children.
        waitFor(() -> playerIn(grid.findViewHolderForAdapterPosition(position)) != null);
        // hits(0, url) counts from the first request of the run, so exactly one download so far.
        assertEquals(1, hits(0, url).size());
        assertTrue(cached.length() > 0);
        assertEquals(cached.getPath(), video.getPathCacheVideo());

        // Scrolled away the card stops; back in view it plays the cached file, no new download.
        grid.smoothScrollToPosition(0);
        // 1500 ms of idling lets the scroll to the top finish, so the card has left the view
        // before the check.
        idle(1500);
        assertEquals(null, playerIn(grid.findViewHolderForAdapterPosition(position)));
        grid.smoothScrollToPosition(position);
        waitFor(() -> playerIn(grid.findViewHolderForAdapterPosition(position)) != null);
        // Still one hit, so the second play used the cached file.
        assertEquals(1, hits(0, url).size());
    }

    /** A pull to refresh while a preview downloads cancels that download: in view again, the card still gets its preview. */
    @Test
    public void aReloadDuringAPreviewDownloadLetsItDownloadAgain() throws Exception {
        HomeFragment home = (HomeFragment) start().getPageFragment(0);
        RecyclerView grid = home.getDataBinding().recyclerView;
        int position = firstVideo(home.getViewModel(), grid);
        grid.smoothScrollToPosition(position);
        MainFragmentViewModel vm = home.getViewModel();
        // The download has started; the reload comes before its answer is handled.
        for (long end = System.currentTimeMillis() + 20_000; vm.downloadingVideos.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        HomeTest.pullDown(home.getDataBinding().refreshLayout);
        // Checked straight after the pull, with no idling in between.
        assertTrue("the cancelled download leaves no id behind", vm.downloadingVideos.isEmpty());
        waitFor(() -> !home.getDataBinding().refreshLayout.isRefreshing() && !vm.videoAdapter.isEmpty());
        grid.smoothScrollToPosition(position);
        // The card gets its preview again after the cancellation.
        waitFor(() -> playerIn(grid.findViewHolderForAdapterPosition(position)) != null);
    }

    @Test
    public void httpPreviewGoesThroughTheCacheWithAnEncryptedIndex() throws Exception {
        ExoVideoPlayer player = new ExoVideoPlayer(app);
        android.widget.FrameLayout cell = new android.widget.FrameLayout(app);
        player.attachTo(cell);
        // Set before playUrl, so this play goes through the disk cache.
        player.useCache = true;
        String path = "storage/videos/nature/waterfall.mp4";
        assertTrue(player.playUrl(backend.url() + path));
        File cache = ApiResultHandler.cacheDirLazy.getValue();
        File indexFile = new File(cache, "cached_content_index.exi");
        // Waits until some .exo file under the cache holds bytes and the index file is non-empty.
        waitFor(() -> cachedBytes(cache).length > 0 && indexFile.length() > 0);
        assertTrue(hits(0, "/" + path).size() > 0);

        // The cache's index is kept encrypted: the video's URL, its key, is not readable in it.
        byte[] index = java.nio.file.Files.readAllBytes(indexFile.toPath());
        // ISO-8859-1 maps every byte to one char, so a plain-text occurrence of the path's file
        // name anywhere in the index would be found.
        assertTrue(!new String(index, java.nio.charset.StandardCharsets.ISO_8859_1).contains("waterfall"));
        player.release();
    }

    /** The content of the cache's media files (.exo), one after the other. */
    private static byte[] cachedBytes(File dir) {
        // Walks the tree depth first and appends only the contents of .exo files, in the order
        // listFiles returns them.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable directory; that counts as no content.
        if (files == null) return out.toByteArray();
        for (File file : files) {
            try {
                if (file.isDirectory()) out.write(cachedBytes(file));
                else if (file.getName().endsWith(".exo")) out.write(java.nio.file.Files.readAllBytes(file.toPath()));
            } catch (java.io.IOException e) {
                // An I/O error fails the test instead of making the wait keep polling.
                throw new IllegalStateException(e);
            }
        }
        return out.toByteArray();
    }

    /** The index of the Home grid's first video card, once the grid shows. */
    private static int firstVideo(MainFragmentViewModel vm, RecyclerView grid) throws InterruptedException {
        waitFor(() -> !vm.videoAdapter.isEmpty() && grid.getChildCount() > 0);
        // There is no bound check, so the loaded list must contain a video.
        int index = 0;
        while (!vm.videoAdapter.items.get(index).isVideo()) index++;
        return index;
    }

    /**
     * Returns the first PlayerView that is a direct child of the card's root view. It gives null
     * when the holder is null (position not laid out) or the card has no player.
     */
    private static View playerIn(RecyclerView.ViewHolder holder) {
        if (holder == null) return null;
        ViewGroup card = (ViewGroup) holder.itemView;
        for (int i = 0; i < card.getChildCount(); i++) {
            if (card.getChildAt(i) instanceof PlayerView) return card.getChildAt(i);
        }
        return null;
    }
}
