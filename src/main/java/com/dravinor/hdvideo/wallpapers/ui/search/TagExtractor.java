/*
 * Maps a ResponseModel to its data list. If there is a first tag, it becomes the top-downloads
 * entry, with id -1 and the localized top_downloads string as its name. The tag is changed in
 * place, so the returned list carries it, and an empty list is returned untouched.
 */
package com.dravinor.hdvideo.wallpapers.ui.search;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.data.model.HashTags;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

public final class TagExtractor<T, R> implements Function {
    public static final TagExtractor INSTANCE = new TagExtractor<>();

    @Override
    public Object apply(Object value) {
        ResponseModel it = (ResponseModel) value;
        Intrinsics.checkNotNullParameter(it, "it");
        HashTags tags = (HashTags) CollectionsKt.firstOrNull(it.getData());
        if (tags != null) {
            tags.setId(-1L);
            tags.setName(App.getInstance().getString(com.dravinor.hdvideo.wallpapers.R.string.top_downloads));
        }
        return it.getData();
    }
}
