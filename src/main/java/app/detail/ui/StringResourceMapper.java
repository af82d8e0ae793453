/*
 * Maps each incoming string to the Single that the view model's API client returns from getString
 * for it, adding no handling of its own.
 */
package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class StringResourceMapper<T, R> implements Function<String, Single<String>> {
    public final DetailViewModel viewModel;

    public StringResourceMapper(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override
    public final Single<String> apply(String str) {
        return this.viewModel.apiClient.getString(str);
    }
}
