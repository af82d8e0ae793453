/*
 * Each method is a GET whose whole address is given through @Url. The Rx methods return a Single
 * or an Observable for the caller to subscribe to, and the two text fetches are suspend functions.
 * The Streaming downloads hand over the body before it is read in full, so the caller reads and
 * closes it.
 */
package app.network.fallback

import app.ads.core.AppComponent
import com.dravinor.hdvideo.wallpapers.App
import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel
import com.dravinor.hdvideo.wallpapers.data.model.CategoryModel
import com.dravinor.hdvideo.wallpapers.data.model.HashTags
import com.dravinor.hdvideo.wallpapers.data.model.MoreAppModel
import com.dravinor.hdvideo.wallpapers.data.model.OriginStorage
import com.dravinor.hdvideo.wallpapers.data.model.ServerInfoModel
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The backend API (Retrofit). Every call takes the whole URL, as ApiEndpoints builds it. A call
 * with a cache time sends it in ApiRequest.CACHE_TIME_HEADER; ApiRequest then answers it from the
 * cache table while the stored answer is younger than that.
 */
interface ApiService {
    /** The config JSON as text; read from suspend code. */
    @GET
    suspend fun fetchConfig(@Url url: String): String

    /** A plain text answer, such as the language code; read from suspend code. */
    @GET
    suspend fun fetchText(@Url url: String): String

    /** The home page of videos. */
    @GET
    fun request(@Url url: String): Single<ResponseModel<WallpaperModel>>

    /** The home lists of pictures, grouped by country. */
    @GET
    fun getListWallpapers(@Url url: String): Single<ServerInfoModel>

    /** A page of wallpapers of a category's hashtag. */
    @GET
    fun fetch(@Url url: String): Single<ResponseModel<WallpaperModel>>

    /** A page of wallpapers of a wallpaper's hashtag. */
    @GET
    fun getWallpapersSingle(@Url url: String): Single<ResponseModel<WallpaperModel>>

    @GET
    fun getCategories(@Url url: String): Single<ResponseModel<CategoryModel>>

    /**
     * Has no cache time, so ApiRequest always sends it to the server.
     */
    @GET
    fun getHashTags(@Url url: String): Single<ResponseModel<HashTags>>

    /** As getHashTags, answered from the cache while the answer is younger than cacheTime ms. */
    @GET
    fun getHashTags(@Url url: String, @Header(ApiRequest.CACHE_TIME_HEADER) cacheTime: Long): Single<ResponseModel<HashTags>>

    /** Search results or favorites, answered from the cache while younger than cacheTime ms. */
    @GET
    fun getCachedSearch(@Url url: String, @Header(ApiRequest.CACHE_TIME_HEADER) cacheTime: Long): Single<ResponseModel<WallpaperModel>>

    /**
     * The uncached search: ApiRequest always sends it to the server through the fallback path.
     */
    @GET
    fun search(@Url url: String): Single<ResponseModel<WallpaperModel>>

    /** Hashtags for the typed text. */
    @GET
    fun searchSuggest(@Url url: String): Single<ResponseModel<HashTags>>

    @GET
    fun fetchMoreApps(@Url url: String): Single<ResponseModel<MoreAppModel>>

    @GET
    fun getOriginStorage(@Url url: String): Observable<OriginStorage>

    /** A media file (preview video, thumbnail), read as it arrives. */
    @Streaming
    @GET
    fun download(@Url url: String): Single<ResponseBody>

    /** A full wallpaper file, read as it arrives. */
    @Streaming
    @GET
    fun downloadFile(@Url url: String): Single<ResponseBody>

    /** A plain text answer, such as that of a download log or a wallpaper request. */
    @GET
    fun getString(@Url url: String): Single<String>

    companion object {
        /**
         * The one instance the app's component builds, for code that is handed none. Each call is
         * passed on to it as it is made; the component is asked no sooner, because the JDK sets
         * up this interface while Retrofit makes that very instance.
         */
        @JvmField
        val instance: ApiService = Proxy.newProxyInstance(
            ApiService::class.java.classLoader, arrayOf(ApiService::class.java)
        ) { _, method, args ->
            val service = (App.instance.generatedComponent() as AppComponent).apiServiceProvider().get()
            // The provider is asked on every call, so the proxy keeps no service of its own;
            // Object methods such as toString pass through here as well.
            try {
                // The JDK passes null args for methods with no arguments, which is why the empty
                // array is used; for the suspend methods the last argument is the Continuation,
                // passed on as it is.
                method.invoke(service, *(args ?: arrayOf()))
            } catch (e: InvocationTargetException) {
                // Reflection wraps whatever the real call throws; unwrapping it lets callers see
                // the original exception, such as an IOException from Retrofit.
                throw e.targetException
            }
        } as ApiService
    }
}
