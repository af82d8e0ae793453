package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

public final class ErrorResponseMapper<T, R> implements t.a.w.d {
    public final HomePageRequestMapper requestMapper;

    public ErrorResponseMapper(HomePageRequestMapper requestMapper) {
        this.requestMapper = requestMapper;
    }

    @Override
    public Object apply(Object th) {
        ResponseModel responseModel;
        j.x.c.j_2.e((Throwable) th, "it");
        MainFragmentViewModel main = this.requestMapper.viewModel;
        // The first request error falls back to local videos once. After that hasMore stays true,
        // so later errors give a response built with no data.
        if (!main.hasMore) {
            main.hasMore = true;
            responseModel = new ResponseModel<>(MainFragmentViewModel.loadVideos(main));
        } else {
            responseModel = new ResponseModel<>(null, 1, null);
        }
        return responseModel;
    }
}
