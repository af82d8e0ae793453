package app.detail.ui;

import app.config.ApiResultHandler;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

/**
 * Turns a raw HTTP response into the cache file of one video URL. A null response fails the
 * non-null check and throws.
 */
public final class ResponseMapper<T, R> implements Function {
    public final String url;

    public ResponseMapper(String url) {
        this.url = url;
    }

    @Override
    public Object apply(Object obj) {
        ResponseBody response = (ResponseBody) obj;
        Intrinsics.checkNotNullParameter(response, "res");
        ApiResultHandler apiResultHandler = ApiResultHandler.INSTANCE;
        return apiResultHandler.mapResponse(response, apiResultHandler.cacheFileFor(this.url));
    }
}
