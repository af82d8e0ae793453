package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import app.network.ApiEndpoints;
import app.network.fallback.ApiService;
import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.data.model.ErrorResponse;
import com.dravinor.hdvideo.wallpapers.data.model.HashTags;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import start.Harness;

/**
 * Issue 6 (J53): the app's ApiService, as the component builds it (Retrofit, OkHttp with ApiRequest
 * and the fallback), against the backend replacement on loopback.
 */
public class NetworkTest extends Harness {
    // Calls run through io: ApiRequest reads the cache table on the calling thread, and Room refuses the main thread.
    private final ApiService api = ApiService.instance;

    /** J53: the search box's suggestions (as SuggestionRemoteFetcher asks) come page by page, each page new tags, until hasnext is off. */
    @Test
    public void pagesHashtagSuggestions() throws Exception {
        List<String> all = new ArrayList<>();
        ResponseModel<HashTags> page;
        int number = 0;
        do {
            int next = ++number;
            page = io(() -> api.searchSuggest(ApiEndpoints.INSTANCE.buildSuggestUrl("a", "male", next, true)).blockingGet());
            if (page.getHasNext()) assertEquals(10, page.getData().size());
            for (HashTags tag : page.getData()) {
                assertTrue(tag.getHashTag(), tag.getHashTag().contains("a"));
                all.add(tag.getHashTag());
            }
        } while (page.getHasNext());
        assertTrue(number >= 2);
        assertEquals(all.size(), new HashSet<>(all).size());
        assertTrue(all.get(0).startsWith("a"));
    }

    /**
     * A call with a cache time is answered from the CacheModel table while the stored answer is younger
     * than that time, and fetched again once it is older; a call without one always goes out.
     */
    @Test
    public void cachedCallsAnswerFromTheCacheTable() throws Exception {
        String url = ApiEndpoints.INSTANCE.buildCachedSearchUrl("cat", "female", 1, false);
        String path = "/" + url.substring(backend.url().length());
        ResponseModel<WallpaperModel> first = io(() -> api.getCachedSearch(url, 3_600_000L).blockingGet());
        ResponseModel<WallpaperModel> second = io(() -> api.getCachedSearch(url, 3_600_000L).blockingGet());
        assertEquals(1, hits(0, path).size());
        assertEquals("131", first.getData().get(0).getId());
        assertEquals(first.getData().size(), second.getData().size());
        assertEquals("131", second.getData().get(0).getId());
        assertNotNull(io(() -> db().cacheDao().getById(url)));

        Thread.sleep(5);
        io(() -> api.getCachedSearch(url, 2L).blockingGet());
        assertEquals(2, hits(0, path).size());
        io(() -> api.search(url).blockingGet());
        assertEquals(3, hits(0, path).size());
    }

    /** A dead base URL is retried once on the fallback URL the interceptor names, with "&error=true". */
    @Test
    public void deadBaseUrlFallsBackToFallbackUrl() throws Exception {
        String dead = deadUrl();
        String live = ApiEndpoints.baseUrl;
        ApiEndpoints.baseUrl = dead;
        String url = ApiEndpoints.INSTANCE.getImageWallpapers("nature", "male", 1);
        ApiEndpoints.baseUrl = live;
        assertEquals(live + "rest/", ApiEndpoints.fallbackRestBaseUrl);

        ResponseModel<WallpaperModel> page = io(() -> api.fetch(url).blockingGet());

        assertEquals(1, hits(0, "/rest/wallpapers?hashtag=nature&gender=male&page=1&type=image&error=true").size());
        assertEquals(2, page.getData().size());
        for (WallpaperModel model : page.getData()) assertTrue(model.getHashTag().contains("nature"));
    }

    /** Offline, or on a path without "rest/", a failed call is an ErrorResponse and no fallback is tried. */
    @Test
    public void failuresWithoutFallbackAreErrorResponses() throws Exception {
        String dead = deadUrl();
        ErrorResponse media = failure(() -> api.download(dead + "storage/images/nature/misty-forest.jpg").blockingGet());
        assertEquals(-1, media.getCode());
        assertTrue(media.isOnline());

        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        ErrorResponse offline = failure(() -> api.search(dead + "rest/search?q=cat&page=1").blockingGet());
        assertFalse(offline.isOnline());
        assertEquals(0, hits(0, "/rest/search?q=cat&page=1&error=true").size());
    }

    /** A query nothing matches answers an empty last page. */
    @Test
    public void unknownQueryAnswersEmptyPage() throws Exception {
        ResponseModel<WallpaperModel> page = io(() -> api.search(ApiEndpoints.INSTANCE.buildSearchUrl("zzqx", "male", 1)).blockingGet());
        assertTrue(page.getData().isEmpty());
        assertFalse(page.getHasNext());
        assertEquals(Integer.valueOf(200), page.getStatus());
    }

    /** The ErrorResponse the call fails with (Rx wraps a checked Throwable in a RuntimeException). */
    private static ErrorResponse failure(Callable<?> call) throws Exception {
        try {
            io(call);
        } catch (IllegalStateException e) {
            for (Throwable t = e.getCause(); t != null; t = t.getCause()) {
                if (t instanceof ErrorResponse) return (ErrorResponse) t;
            }
            throw e;
        }
        fail("no error");
        return null;
    }
}
