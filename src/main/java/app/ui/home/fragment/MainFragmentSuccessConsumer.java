/*
 * Success callback for a Pair of a Boolean and a wallpaper list. It publishes the list, updates
 * the adapter, ends loading and sets isRefreshing, falling back to subscribeToWallpapers when the
 * adapter ends up empty.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;

public final class MainFragmentSuccessConsumer<T> implements Consumer {
    public final MainFragmentViewModel viewModel;

    @Override
    public final void accept(Object o) {
        Pair pair = (Pair) o;
        ((PublishSubject) this.viewModel.wallpapersSubject).onNext(pair.getSecond());
        // True calls replaceData and false calls appendData. In HashTagsZipper this flag is the
        // loader's useCache value.
        if ((Boolean) pair.getFirst()) {
            this.viewModel.videoAdapter.replaceData((List) pair.getSecond());
        } else {
            this.viewModel.videoAdapter.appendData((List) pair.getSecond());
        }
        this.viewModel.finishLoading();
        MainFragmentViewModel main = this.viewModel;
        main.isRefreshing = true;
        // Checked after the update, so an empty appended page on a non-empty adapter does not
        // trigger the fallback.
        if (main.videoAdapter.isEmpty()) {
            MainFragmentViewModel.subscribeToWallpapers(this.viewModel);
        }
    }

    public MainFragmentSuccessConsumer(MainFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
