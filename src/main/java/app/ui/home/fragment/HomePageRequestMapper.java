package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import app.config.AppConfig;
import app.network.ApiEndpoints;
import app.network.fallback.ApiService;
import app.util.ViewUtils;

import java.util.Arrays;
import java.util.Objects;

public final class HomePageRequestMapper<T, R> implements t.a.w.d {
    public final MainFragmentViewModel viewModel;

    public HomePageRequestMapper(MainFragmentViewModel main) {
        this.viewModel = main;
    }

    @Override
    public Object apply(Object o) {
        // The pair's first value is the hashtag string sent in the query; the whole pair also goes
        // to HomeListMapper.
        j.j_2 pair = (j.j_2) o;
        j.x.c.j_2.e(pair, "res");
        // The page is read from storage at request time; HomeListMapper stores the next value
        // after the response.
        int page = this.viewModel.localStorage.getDefaultVideoPageId();
        ApiService apiClient = this.viewModel.apiClient;
        ApiEndpoints endpoints = ApiEndpoints.INSTANCE;
        String pageNumber = String.valueOf(page);
        String gender = this.viewModel.localStorage.getGender();
        String hashTags = (String) pair.a_4;
        j.x.c.j_2.e(pageNumber, "pageNumber");
        j.x.c.j_2.e(gender, "gender");
        j.x.c.j_2.e("home", "type");
        j.x.c.j_2.e(hashTags, "hashTags");
        String baseUrl = endpoints.baseUrl;
        // Seven arguments in fixed order: type, formatted hashtags, page, source, version, gender
        // and device. homeUrlFormat must use the same order.
        String query = String.format(endpoints.homeUrlFormat,
                Arrays.copyOf(new Object[]{"home", ViewUtils.formatHashTags(hashTags), pageNumber, endpoints.sourceParam,
                        endpoints.versionParam(), gender, AppConfig.companion.deviceParam(App.getAppContext())}, 7));
        j.x.c.j_2.d(query, "java.lang.String.format(format, *args)");
        t.a.o_2 request = apiClient.request(baseUrl + query);
        ErrorResponseMapper errorResponseMapper = new ErrorResponseMapper<>(this);
        Objects.requireNonNull(request);
        // ErrorResponseMapper is attached to the request before HomeListMapper, so failures are
        // turned into a response first.
        return new t.a.x.e.e.n<>(request, errorResponseMapper, null).h(new HomeListMapper<>(this, pair));
    }
}
