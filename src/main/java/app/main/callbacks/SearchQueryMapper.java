/*
 * Turns each polling tick into an origin storage request and ignores the tick value. The request
 * path is built by formatting originStorageFormat with the current origin and the app info. A
 * failed request ends as an empty stream, so one failed poll completes quietly instead of ending
 * the polling.
 */
package app.main.callbacks;

import app.network.fallback.ApiService;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.internal.operators.observable.ObservableOnErrorNext;

import java.util.Objects;

import app.config.AppConfig;
import app.network.ApiEndpoints;

/**
 * Maps each tick to an origin storage request that ends empty on error
 */
@SuppressWarnings("ALL")
public final class SearchQueryMapper<T, R> implements Function<Long, Object> {
    /** The injected main view model instance */
    public final MainViewModel model;

    public SearchQueryMapper(MainViewModel model) {
        this.model = model;
    }

    @Override
    public Object apply(Long it) {
        ApiService service = ApiService.instance;
        Object[] arguments = new Object[]{ApiEndpoints.INSTANCE.currentOrigin, AppConfig.Companion.getAppInfo(App.getInstance())};
        String format = String.format(ApiEndpoints.INSTANCE.originStorageFormat, arguments);
        Observable request = service.getOriginStorage(format);
        Observable fallback = ObservableEmpty.INSTANCE;
        Objects.requireNonNull(request);
        Function fallbackSupplier = Functions.justFunction(fallback);
        // Same as onErrorResumeNext with an empty Observable; the false flag makes every
        // Throwable, not just Exceptions, switch to the fallback.
        return new ObservableOnErrorNext<>(request, fallbackSupplier, false);
    }

}
