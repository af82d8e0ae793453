/*
 * RxJava mapping step that shortens each category's wallpaper list in a ResponseModel and passes
 * on the category list itself. setWalls changes the category objects in place, so the returned
 * list holds the same, now shortened, categories.
 */
package com.dravinor.hdvideo.wallpapers.ui.collection;

import com.dravinor.hdvideo.wallpapers.data.api.ResponseModel;
import com.dravinor.hdvideo.wallpapers.data.model.CategoryModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

// Keeps at most the first five wallpapers of every category.
public final class CategoryWallsLimiter<T, R> implements Function {

    public static final CategoryWallsLimiter INSTANCE = new CategoryWallsLimiter<>();

    @Override
    public Object apply(Object o) {
        ResponseModel it = (ResponseModel) o;
        Intrinsics.checkNotNullParameter(it, "it");
        for (CategoryModel category : (List<CategoryModel>) it.getData()) {
            List walls = category.getWalls();
            ArrayList limited = new ArrayList<>();
            // With 8 walls min is 5 and items 0 to 4 are copied; with 3 walls all three stay; an
            // empty list stays empty.
            int min = Math.min(walls.size(), 5);
            for (int i = 0; i < min; i++) {
                limited.add(walls.get(i));
            }
            category.setWalls(limited);
        }
        return it.getData();
    }
}
