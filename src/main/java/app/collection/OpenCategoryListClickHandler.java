/*
 * Handles a tap on a category title. It records the OpenCategoryList event, logs the category id
 * through TPMetricsLoggerHelper when one is present, then opens a ListWallpaperFragment for
 * ScreenType.CATEGORY on the host CollectionFragment. Its argument order (view, position, data)
 * matches the itemClickListener that CategoryListAdapter calls for title rows.
 */
package app.collection;

import android.view.View;

import app.util.ViewUtils;
import app.list.ListWallpaperFragment;
import app.list.ScreenType;

import com.dravinor.hdvideo.wallpapers.data.model.CategoryModel;
import com.dravinor.hdvideo.wallpapers.services.log.CategoryEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenCategoryListClickHandler extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
    public final CollectionFragment host;

    @Override
    public Unit invoke(Object viewArg, Object positionArg, Object dataArg) {
        View view = (View) viewArg;
        ((Number) positionArg).intValue();
        CategoryModel categoryModel = (CategoryModel) dataArg;
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(categoryModel, "data");
        TrackingHelper.INSTANCE.recordEventOnlyFirebase(CategoryEvent.OpenCategoryList);
        String id = categoryModel.getId();
        // A category without an id still opens its list; only the metrics call is skipped.
        if (id != null) {
            TPMetricsLoggerHelper.INSTANCE.recordOpenCategoryList(id);
        }
        ListWallpaperFragment listFragment = ListWallpaperFragment.Companion.newInstance(ScreenType.CATEGORY, categoryModel);
        ViewUtils.openFragment(this.host, listFragment, null, "CATEGORY", true, 0, true);
        return Unit.INSTANCE;
    }

    public OpenCategoryListClickHandler(CollectionFragment collectionFragment) {
        super(3);
        this.host = collectionFragment;
    }
}
