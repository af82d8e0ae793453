package app.detail.ui;

import app.config.ApiResultHandler;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

/**
 * Turns a raw HTTP response into the result for one wallpaper id. A null response fails the
 * non-null check and throws.
 */
public final class ResponseMapper<T, R> implements Function {
    public final String wallpaperId;

    public ResponseMapper(String str) {
        this.wallpaperId = str;
    }

    @Override
    public Object apply(Object obj) {
        ResponseBody response = (ResponseBody) obj;
        Intrinsics.checkNotNullParameter(response, "res");
        ApiResultHandler apiResultHandler = ApiResultHandler.INSTANCE;
        return apiResultHandler.mapResponse(response, apiResultHandler.fetchWallpaper(this.wallpaperId));
    }
}
