/*
 * Error-return function for the home page request. It ignores the error itself and answers with a
 * ResponseModel, which then flows on as if it were a server reply.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResponseMapper<T, R> implements Function {
    public final HomePageRequestMapper requestMapper;

    public ErrorResponseMapper(HomePageRequestMapper requestMapper) {
        this.requestMapper = requestMapper;
    }

    @Override
    public Object apply(Object th) {
        ResponseModel responseModel;
        Intrinsics.checkNotNullParameter((Throwable) th, "it");
        MainFragmentViewModel main = this.requestMapper.viewModel;
        // While hasMore is false, it sets the flag and wraps the stored videos. Later failures get
        // an empty ResponseModel until the flag is reset.
        if (!main.hasMore) {
            main.hasMore = true;
            responseModel = new ResponseModel<>(MainFragmentViewModel.loadVideos(main));
        } else {
            responseModel = new ResponseModel<>();
        }
        return responseModel;
    }
}
