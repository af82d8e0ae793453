package app.wallpaper.worker;

import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.services.worker.NotificationHashTagsWorker;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps a response that has data, otherwise requests the hashtags from the API.
 */
public final class HashTagsFetchMapper<T, R> implements Function {
    public final NotificationHashTagsWorker.Fetcher fetcher;
    public final String url;
    public final long millis;

    @Override
    public final Object apply(Object obj) {
        ResponseModel it = (ResponseModel) obj;

        Intrinsics.checkNotNullParameter(it, "res");
        // Empty data means the hashtags are requested from the API at this URL; otherwise
        // the response is kept.
        return it.getData().isEmpty() ? fetcher.worker.api.getHashTags(url, millis) : new SingleJust<>(it);
    }

    public HashTagsFetchMapper(NotificationHashTagsWorker.Fetcher fetcher, String url, long millis) {
        this.fetcher = fetcher;
        this.url = url;
        this.millis = millis;

    }
}
