/*
 * Maps a home page ResponseModel to the list to show. It first stores the next video page id. It
 * then concatenates the pair's wallpaper collection with the response data. If nothing results, it
 * falls back once to stored videos.
 */
package app.ui.home.fragment;

import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.ui.main.fragment.MainFragmentViewModel;

import app.settings.SettingsStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HomeListMapper<T, R> implements Function {
    public final HomePageRequestMapper requestMapper;
    /**
     * Pair whose second element, a collection, is placed ahead of the response data. The same pair
     * also gives HomePageRequestMapper its hashtags.
     */
    public final Pair hashToken;

    public HomeListMapper(HomePageRequestMapper requestMapper, Pair pair) {
        this.requestMapper = requestMapper;
        this.hashToken = pair;
    }

    @Override
    public Object apply(Object responseModel) {
        ResponseModel it = (ResponseModel) responseModel;
        Intrinsics.checkNotNullParameter(it, "it");
        SettingsStore localStorage = this.requestMapper.viewModel.localStorage;
        String pageId = it.getPageId();
        Integer integer;
        int nextPage;
        // Uses pageId through toIntOrNull when that yields a value; otherwise the stored page plus
        // one, e.g. stored 4 gives 5.
        if (pageId != null && (integer = StringsKt.toIntOrNull(pageId)) != null) {
            nextPage = integer;
        } else {
            nextPage = this.requestMapper.viewModel.localStorage.getDefaultVideoPageId() + 1;
        }
        // The page id is stored before the list is built, so even an empty response advances the
        // page.
        localStorage.setDefaultVideoPageId(nextPage);
        ArrayList temp = new ArrayList<>();
        List result = temp;
        // Order matters: the pair's items come first and the response data follows.
        temp.addAll((Collection) this.hashToken.getSecond());
        temp.addAll(CollectionsKt.toMutableList(it.getData()));
        // Example: if both parts are empty and hasMore is false, the flag becomes true and the
        // loadVideos list is returned. If hasMore is already true, the empty list is returned.
        if (temp.isEmpty()) {
            MainFragmentViewModel main = this.requestMapper.viewModel;
            if (!main.hasMore) {
                main.hasMore = true;
                result = MainFragmentViewModel.loadVideos(main);
            }
        }
        return result;
    }
}
