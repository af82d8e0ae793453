/*
 * Handles a request to delete one wallpaper by opening a confirmation dialog on the fragment's
 * parent fragment manager. Deletion happens only if the dialog later invokes the
 * DeleteConfirmCallback it receives, which holds this handler and the wallpaper.
 */
package app.list;

import app.ads.views.ConfirmDialog;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeleteRequestHandler extends Lambda<Unit> implements Function1<Object, Unit> {

    public final ListWallpaperFragment fragment;

    public DeleteRequestHandler(ListWallpaperFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object item) {
        WallpaperModel it = (WallpaperModel) item;

        // A null item makes this check throw, so no dialog opens. The two lambdas passed just
        // before the callback do nothing.
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the fragment manager, message and callback are set; the arguments between are the
        // dialog's defaults.
        ConfirmDialog.launcher.show(
                this.fragment.getParentFragmentManager(),
                this.fragment.getString(R.string.confirm_delete_wall), null, false, null, null, true,
                false, 0, null, CollectionsKt.emptyList(), () -> Unit.INSTANCE, () -> Unit.INSTANCE,
                new DeleteConfirmCallback(this, it));

        return Unit.INSTANCE;
    }
}
