/*
 * Tests the app's API stack end to end against the loopback backend: cache-time handling, a
 * one-time fallback retry from a dead base URL, error mapping when no fallback applies, failure
 * delivery to enqueued calls, two downloads of one file at once, and an empty search. Blocking Rx
 * calls run through io so that database and network work stay off the main thread. Each test
 * checks both what the call returns and how many requests the backend logged for an exact path via
 * hits(0, path), so the paths are built to match what the backend records.
 */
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

import java.util.List;
import java.util.concurrent.Callable;

import app.ads.core.AppComponent;
import app.config.ApiResultHandler;
import app.network.ApiEndpoints;
import app.network.fallback.ApiService;
import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.data.model.ErrorResponse;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import start.Harness;

/**
 * The app's ApiService, as the component builds it (Retrofit, OkHttp with ApiRequest
 * and the fallback), against the backend replacement on loopback.
 */
public class NetworkTest extends Harness {
    // Calls run through io: ApiRequest reads the cache table on the calling thread, and Room refuses the main thread.
    private final ApiService api = ApiService.instance;

    /**
     * A call with a cache time is answered from the CacheModel table while the stored answer is younger
     * than that time, and fetched again once it is older; a call without one always goes out.
     */
    @Test
    public void cachedCallsAnswerFromTheCacheTable() throws Exception {
        // The cached-search URL is absolute; stripping the backend's base and restoring the
        // leading slash gives the request path the backend logs, so hits can count it.
        String url = ApiEndpoints.INSTANCE.buildCachedSearchUrl("cat", "female", 1, false);
        String path = "/" + url.substring(backend.url().length());
        // Both calls use a one-hour cache time (3,600,000 ms), so the second is answered from the
        // cache table and the backend sees a single hit.
        ResponseModel<WallpaperModel> first = io(() -> api.getCachedSearch(url, 3_600_000L).blockingGet());
        ResponseModel<WallpaperModel> second = io(() -> api.getCachedSearch(url, 3_600_000L).blockingGet());
        assertEquals(1, hits(0, path).size());
        assertEquals("131", first.getData().get(0).getId());
        assertEquals(first.getData().size(), second.getData().size());
        assertEquals("131", second.getData().get(0).getId());
        // The cache row is keyed by the full URL, so finding it proves the first answer was
        // stored.
        assertNotNull(io(() -> db().cacheDao().getById(url)));

        // Sleeping 5 ms makes the stored entry older than the 2 ms cache time of the next call,
        // which must then go out again: the hit count rises to 2.
        Thread.sleep(5);
        io(() -> api.getCachedSearch(url, 2L).blockingGet());
        assertEquals(2, hits(0, path).size());
        // search carries no cache time, so it always reaches the backend even with a fresh cache
        // row: the third hit.
        io(() -> api.search(url).blockingGet());
        assertEquals(3, hits(0, path).size());
    }

    /** A dead base URL is retried once on the fallback URL the interceptor names, with "&error=true". */
    @Test
    public void deadBaseUrlFallsBackToFallbackUrl() throws Exception {
        // baseUrl is swapped only while the URL is built, so the request targets the dead host;
        // restoring it at 66 keeps the fallback base pointing at the live backend, which 67
        // checks.
        String dead = deadUrl();
        String live = ApiEndpoints.baseUrl;
        ApiEndpoints.baseUrl = dead;
        String url = ApiEndpoints.INSTANCE.getImageWallpapers("nature", "male", 1);
        ApiEndpoints.baseUrl = live;
        assertEquals(live + "rest/", ApiEndpoints.fallbackRestBaseUrl);

        ResponseModel<WallpaperModel> page = io(() -> api.fetch(url).blockingGet());

        // The retried path gains "&error=true"; exactly one hit on it shows the fallback ran once.
        assertEquals(1, hits(0, "/rest/wallpapers?hashtag=nature&gender=male&page=1&type=image&error=true").size());
        assertEquals(2, page.getData().size());
        // The fallback answer is real data: both items carry the requested hashtag.
        for (WallpaperModel model : page.getData()) assertTrue(model.getHashTag().contains("nature"));
    }

    /** Offline, or on a path without "rest/", a failed call is an ErrorResponse and no fallback is tried. */
    @Test
    public void failuresWithoutFallbackAreErrorResponses() throws Exception {
        String dead = deadUrl();
        // A media path has no "rest/", so no fallback is tried: the ErrorResponse has code -1 and
        // still reports being online.
        ErrorResponse media = failure(() -> api.download(dead + "storage/images/nature/misty-forest.jpg").blockingGet());
        assertEquals(-1, media.getCode());
        assertTrue(media.isOnline());

        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the client see itself as offline, so even a "rest/"
        // path gets no fallback, which 88 checks by the absence of an "&error=true" hit.
        shadowOf(manager).setActiveNetworkInfo(null);
        ErrorResponse offline = failure(() -> api.search(dead + "rest/search?q=cat&page=1").blockingGet());
        assertFalse(offline.isOnline());
        assertEquals(0, hits(0, "/rest/search?q=cat&page=1&error=true").size());
    }

    /** A failure without fallback on an enqueued call (as the config fetch runs) reaches the call's callback. */
    @Test
    public void failedAsyncCallReachesItsCallback() throws Exception {
        // onResponse completes the future with null, so a success fails the instanceof check; only
        // a failure carrying an ErrorResponse passes within the 20 s bound.
        java.util.concurrent.CompletableFuture<Object> failed = new java.util.concurrent.CompletableFuture<>();
        okhttp3.OkHttpClient client = ((AppComponent) app.generatedComponent()).provideOkHttpClient();
        client.newCall(new okhttp3.Request.Builder().url(deadUrl() + "config.json").build()).enqueue(new okhttp3.Callback() {
            @Override public void onFailure(okhttp3.Call call, java.io.IOException e) { failed.complete(e); }
            @Override public void onResponse(okhttp3.Call call, okhttp3.Response response) { failed.complete(null); }
        });
        assertTrue(failed.get(20, java.util.concurrent.TimeUnit.SECONDS) instanceof ErrorResponse);
    }

    /** Two downloads of one file at once (the detail pager and its preloader) each leave the file whole. */
    @Test
    public void concurrentDownloadsOfOneFileKeepIt() throws Exception {
        // 100,000 zero bytes; the first download stalls at the 50,000-byte midpoint.
        byte[] video = new byte[100_000];
        java.util.concurrent.CountDownLatch half = new java.util.concurrent.CountDownLatch(1), secondDone = new java.util.concurrent.CountDownLatch(1);
        java.io.InputStream slow = new java.io.ByteArrayInputStream(video) {
            // Each read is capped at half the length, so one read never crosses the midpoint and
            // the pause lands exactly at 50,000 bytes.
            @Override public synchronized int read(byte[] b, int off, int len) {
                // The first download stops halfway until the second one has finished.
                if (pos >= video.length / 2) try { half.countDown(); secondDone.await(); } catch (InterruptedException e) { throw new IllegalStateException(e); }
                return super.read(b, off, Math.min(len, video.length / 2));
            }
        };
        ApiResultHandler handler = ApiResultHandler.INSTANCE;
        // Order: the first download starts, the main thread waits until it is halfway, runs the
        // second download to its end, then releases the first and joins it.
        Thread first = new Thread(() -> handler.getFile(body(slow, video.length), "koi.mp4"));
        first.start();
        half.await();
        handler.getFile(body(new java.io.ByteArrayInputStream(video), video.length), "koi.mp4");
        secondDone.countDown();
        first.join();
        // The cache file must hold all 100,000 bytes after both writers finish, so neither
        // download may cut the file short.
        assertEquals(video.length, ApiResultHandler.getCacheFile("koi.mp4").length());
    }

    private static okhttp3.ResponseBody body(java.io.InputStream in, long length) {
        // A body with no content type, the given length and a buffered source over the stream, as
        // the handler would receive from the network.
        return okhttp3.ResponseBody.create(null, length, okio.Okio.buffer(okio.Okio.source(in)));
    }

    /** A query nothing matches answers an empty last page. */
    @Test
    public void unknownQueryAnswersEmptyPage() throws Exception {
        // "zzqx" matches nothing: the backend still answers with status 200, an empty data list
        // and no next page.
        ResponseModel<WallpaperModel> page = io(() -> api.search(ApiEndpoints.INSTANCE.buildSearchUrl("zzqx", "male", 1)).blockingGet());
        assertTrue(page.getData().isEmpty());
        assertFalse(page.getHasNext());
        assertEquals(Integer.valueOf(200), page.getStatus());
    }

    /** The ErrorResponse the call fails with (Rx wraps a checked Throwable in a RuntimeException). */
    private static ErrorResponse failure(Callable<?> call) throws Exception {
        // The call is expected to fail with an IllegalStateException whose cause chain holds the
        // ErrorResponse; any other chain is rethrown, and a call that succeeds fails the test at
        // 148.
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
