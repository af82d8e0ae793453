package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.core.AppComponent;
import app.config.AppConfig;
import app.main.callbacks.ResultPostLogger;
import app.network.ApiEndpoints;
import app.network.HttpRequest;
import app.network.NetworkRuntime;
import app.network.fallback.ApiService;
import backend.Backend;
import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.data.model.ErrorResponse;
import com.dravinor.hdvideo.wallpapers.data.model.HashTags;
import com.dravinor.hdvideo.wallpapers.data.model.NotifyModel;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.worker.DownloadNotificationDataWorker;
import okhttp3.ResponseBody;

/**
 * Issue 6 (J53): the app's ApiService, as the component builds it (Retrofit, OkHttp with ApiRequest
 * and the fallback), against the backend replacement on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    static final Backend backend;

    static {
        try {
            backend = Backend.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(Backend.URL_PROPERTY, backend.url());
    }

    /** Room refuses the main thread, and ApiRequest reads the cache table on the calling thread. */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    private ApiService api;

    private static <T> T io(Callable<T> task) throws Exception {
        return IO.submit(task).get();
    }

    private int hits(String prefix) {
        int n = 0;
        for (String hit : backend.hits()) if (hit.startsWith(prefix)) n++;
        return n;
    }

    @Before
    public void setUp() {
        api = ApiService.instance;
    }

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
        String path = "GET /" + url.substring(backend.url().length());
        ResponseModel<WallpaperModel> first = io(() -> api.getCachedSearch(url, 3_600_000L).blockingGet());
        ResponseModel<WallpaperModel> second = io(() -> api.getCachedSearch(url, 3_600_000L).blockingGet());
        assertEquals(1, hits(path));
        assertEquals("131", first.getData().get(0).getId());
        assertEquals(first.getData().size(), second.getData().size());
        assertEquals("131", second.getData().get(0).getId());
        AppComponent component = (AppComponent) App.getInstance().generatedComponent();
        assertNotNull(io(() -> component.provideAppDatabase().cacheDao().getById(url)));

        Thread.sleep(5);
        io(() -> api.getCachedSearch(url, 2L).blockingGet());
        assertEquals(2, hits(path));
        io(() -> api.search(url).blockingGet());
        assertEquals(3, hits(path));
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

        assertEquals(1, hits("GET /rest/wallpapers?hashtag=nature&gender=male&page=1&type=image&error=true"));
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

        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        ErrorResponse offline = failure(() -> api.search(dead + "rest/search?q=cat&page=1").blockingGet());
        assertFalse(offline.isOnline());
        assertEquals(0, hits("GET /rest/search?q=cat&page=1&error=true"));
    }

    /** A query nothing matches answers an empty last page. */
    @Test
    public void unknownQueryAnswersEmptyPage() throws Exception {
        ResponseModel<WallpaperModel> page = io(() -> api.search(ApiEndpoints.INSTANCE.buildSearchUrl("zzqx", "male", 1)).blockingGet());
        assertTrue(page.getData().isEmpty());
        assertFalse(page.getHasNext());
        assertEquals(Integer.valueOf(200), page.getStatus());
    }

    /** The notification list the workers fetch, each with a picture the image storage serves. */
    @Test
    public void notificationListWithPictures() throws Exception {
        String json = io(() -> api.getString(DownloadNotificationDataWorker.Companion.notifyUrl()).blockingGet());
        NotifyModel[] list = new Gson().fromJson(json, NotifyModel[].class);
        assertEquals(5, list.length);
        for (NotifyModel item : list) {
            assertFalse(item.getTitle().isEmpty());
            assertFalse(item.getMessage().isEmpty());
            ResponseBody body = io(() -> api.download(ApiEndpoints.INSTANCE.getWallPaperUrl(false) + item.getImage()).blockingGet());
            assertEquals("image/png", body.contentType().type() + "/" + body.contentType().subtype());
        }
    }

    /** The feedback form's plain POST (HttpRequest on NetworkRuntime) reaches the backend as sent. */
    @Test
    public void feedbackPostReachesBackend() throws Exception {
        HttpRequest request = new HttpRequest(null);
        request.setCallback(new ResultPostLogger());
        request.setUrl(ApiEndpoints.baseUrl + String.format(ApiEndpoints.urlFormat, AppConfig.Companion.versionName(App.getInstance())));
        request.setBody("{\"star\":3,\"content\":\"more cats\"}");
        request.setContentType("application/json; charset=UTF-8");
        NetworkRuntime.INSTANCE.getExecutor().submit(request).get();

        List<Backend.Received> feedback = backend.feedback();
        assertEquals(1, feedback.size());
        assertEquals("{\"star\":3,\"content\":\"more cats\"}", feedback.get(0).body);
    }

    private static String deadUrl() throws Exception {
        Backend gone = Backend.start(0);
        String url = gone.url();
        gone.stop();
        return url;
    }

    /** The ErrorResponse the call fails with (Rx wraps a checked Throwable in a RuntimeException). */
    private static ErrorResponse failure(Callable<?> call) throws Exception {
        try {
            io(call);
        } catch (ExecutionException e) {
            for (Throwable t = e.getCause(); t != null; t = t.getCause()) {
                if (t instanceof ErrorResponse) return (ErrorResponse) t;
            }
            throw e;
        }
        fail("no error");
        return null;
    }
}
