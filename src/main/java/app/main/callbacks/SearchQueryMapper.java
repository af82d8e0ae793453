package app.main.callbacks;

import app.network.fallback.ApiService;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;

import io.reactivex.functions.Function;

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
        Object[] arguments = new Object[]{ApiEndpoints.instance.currentOrigin, AppConfig.Companion.getAppInfo(App.getInstance())};
        // The URL is rebuilt on every tick from the current origin and the app info. A changed
        // origin therefore applies on the next tick.
        String format = String.format(ApiEndpoints.instance.originStorageFormat, arguments);
        t.a.k request = service.getOriginStorage(format);
        t.a.k fallback = t.a.x.e.d.b_2.a;
        Objects.requireNonNull(request);
        t.a.x.b.a.h fallbackSupplier = new t.a.x.b.a.h<>(fallback);
        return new t.a.x.e.d.i<>(request, fallbackSupplier, false);
    }

}
