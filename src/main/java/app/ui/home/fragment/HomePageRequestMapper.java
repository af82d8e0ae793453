/*
 * Flat-map step that turns a pair of hashtags into the home page request. It formats the home URL
 * from the current video page id, gender and device parameters. It sends the request through the
 * API service. It turns any failure into a fallback response and maps the result through
 * HomeListMapper.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import app.config.AppConfig;
import app.network.ApiEndpoints;
import app.network.fallback.ApiService;
import app.util.ViewUtils;

import java.util.Arrays;
import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class HomePageRequestMapper<T, R> implements Function {
    public final MainFragmentViewModel viewModel;

    public HomePageRequestMapper(MainFragmentViewModel main) {
        this.viewModel = main;
    }

    @Override
    public Object apply(Object o) {
        Pair pair = (Pair) o;
        Intrinsics.checkNotNullParameter(pair, "res");
        // The page id is read at apply time, so each request uses the page stored by the previous
        // HomeListMapper run.
        int page = this.viewModel.localStorage.getDefaultVideoPageId();
        ApiService apiClient = this.viewModel.apiClient;
        ApiEndpoints endpoints = ApiEndpoints.INSTANCE;
        String pageNumber = String.valueOf(page);
        String gender = this.viewModel.localStorage.getGender();
        String hashTags = (String) pair.getFirst();
        Intrinsics.checkNotNullParameter(pageNumber, "pageNumber");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter("home", "type");
        Intrinsics.checkNotNullParameter(hashTags, "hashTags");
        String baseUrl = endpoints.baseUrl;
        // The seven arguments fill the format's placeholders in order: type, formatted hashtags,
        // page, source, version, gender, device. Reordering them changes the URL.
        String query = String.format(endpoints.homeUrlFormat,
                Arrays.copyOf(new Object[]{"home", ViewUtils.formatHashTags(hashTags), pageNumber, endpoints.sourceParam,
                        endpoints.versionParam(), gender, AppConfig.Companion.deviceParam(App.getAppContext())}, 7));
        Intrinsics.checkNotNullExpressionValue(query, "java.lang.String.format(format, *args)");
        // The full URL is the base URL followed by the formatted query.
        Single request = apiClient.request(baseUrl + query);
        ErrorResponseMapper errorResponseMapper = new ErrorResponseMapper<>(this);
        Objects.requireNonNull(request);
        // A failed request becomes ErrorResponseMapper's ResponseModel, so both success and
        // failure pass through HomeListMapper with the same pair.
        return new SingleOnErrorReturn<>(request, errorResponseMapper, null).map(new HomeListMapper<>(this, pair));
    }
}
