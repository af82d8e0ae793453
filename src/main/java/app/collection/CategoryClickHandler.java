/*
 * Handles a tap on a thumbnail inside a category's image strip by recording the OpenCategoryList
 * event through TrackingHelper and opening a ListWallpaperFragment for ScreenType.CATEGORY on the
 * host CollectionFragment. Its argument order (position, data, view) matches
 * CategoryListAdapter.onImageClick.
 */
package app.collection;

import android.view.View;

import app.util.ViewUtils;
import app.list.ListWallpaperFragment;
import app.list.ScreenType;

import com.dravinor.hdvideo.wallpapers.data.model.CategoryModel;
import com.dravinor.hdvideo.wallpapers.services.log.CategoryEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoryClickHandler extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
    public final CollectionFragment host;

    @Override
    public Unit invoke(Object positionArg, Object dataArg, Object viewArg) {
        ((Number) positionArg).intValue();
        CategoryModel categoryModel = (CategoryModel) dataArg;
        View view = (View) viewArg;
        Intrinsics.checkNotNullParameter(categoryModel, "data");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 2>");
        TrackingHelper.INSTANCE.recordEventOnlyFirebase(CategoryEvent.OpenCategoryList);
        // Unlike OpenCategoryListClickHandler, no category id goes to TPMetricsLoggerHelper.
        ViewUtils.openFragment(this.host, ListWallpaperFragment.Companion.newInstance(ScreenType.CATEGORY, categoryModel), null, "CATEGORY", true,
                0, true);
        return Unit.INSTANCE;
    }

    public CategoryClickHandler(CollectionFragment collectionFragment) {
        super(3);
        this.host = collectionFragment;
    }
}
