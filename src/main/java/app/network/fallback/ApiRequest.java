/*
 * Each request passes through intercept once. The cache header is read and removed and the
 * authorization is added. The request is then answered from CacheDao, sent through the fallback
 * path, or sent with its answer stored. A fresh 200 answer for a URL writes a CacheModel row for
 * that URL.
 */
package app.network.fallback;

import app.data.dao.CacheDao;
import app.settings.SettingsStore;

import com.dravinor.hdvideo.wallpapers.data.db.CacheModel;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The interceptor the component puts on the API client. It sends the stored authorization, answers
 * a GET that carries a cache time (CACHE_TIME_HEADER) from the CacheModel table while
 * the stored answer is younger than that time, and sends every other request through
 * ApiFallbackInterceptor; a fresh 200 answer of a GET with a cache time is stored, keyed by URL.
 */
public final class ApiRequest implements Interceptor {
    /** Request header with the cache time in ms, set by ApiService; taken off before sending. */
    public static final String CACHE_TIME_HEADER = "X-Cache-Time";

    public final SettingsStore storage;
    public final CacheDao cacheDao;

    public ApiRequest(SettingsStore storage, CacheDao cacheDao) {
        this.storage = storage;
        this.cacheDao = cacheDao;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cacheHeader = request.header(CACHE_TIME_HEADER);
        // Removed from what is sent, so the server never sees the cache time.
        Request.Builder builder = request.newBuilder().removeHeader(CACHE_TIME_HEADER);
        String authorization = storage.getAuthorization();
        // Set with header, so it replaces any Authorization the call carried; an empty stored
        // value sends none.
        if (authorization != null && !authorization.isEmpty()) {
            builder.header("Authorization", authorization);
        }
        request = builder.build();
        long cacheTime = toMillis(cacheHeader);
        // A missing, unreadable, zero or negative cache time, or any method other than GET, skips
        // the cache for both reading and storing.
        if (cacheTime <= 0 || !"GET".equals(request.method())) {
            return ApiFallbackInterceptor.fetchWithFallback(ApiFallbackInterceptor.INSTANCE, chain, request);
        }
        // The whole URL with its query is the key, so each page or search term is stored
        // separately.
        String key = request.url().toString();
        long now = System.currentTimeMillis();
        CacheModel cached = cacheDao.getById(key);
        // An answer stored at time t serves until t + the cache time of the asking call.
        if (cached != null && now - toMillis(cached.getLastUpdated()) < cacheTime) {
            return ApiFallbackInterceptor.buildJsonResponse(ApiFallbackInterceptor.INSTANCE, cached.getData(), request);
        }
        Response response = ApiFallbackInterceptor.fetchWithFallback(ApiFallbackInterceptor.INSTANCE, chain, request);
        ResponseBody body = response.body();
        // Errors and empty bodies go back untouched and are not stored.
        if (response.code() != 200 || body == null) {
            return response;
        }
        MediaType contentType = body.contentType();
        // string() reads and closes the body, so a new body with the same content type must be
        // built for the caller below.
        String data = body.string();
        // Timestamps are stored as text in ms; toMillis reads them back, and an unreadable one
        // counts as 0, which makes the entry stale.
        cacheDao.insert(new CacheModel(key, data, String.valueOf(now), String.valueOf(now + cacheTime)));
        return response.newBuilder().body(ResponseBody.create(contentType, data)).build();
    }

    /** A stored number of ms; 0 when there is none. */
    private static long toMillis(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
