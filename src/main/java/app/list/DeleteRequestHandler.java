package app.list;

import app.ads.views.ConfirmDialog;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Only asks for confirmation; the delete itself runs in DeleteConfirmCallback.
 */
public final class DeleteRequestHandler extends Lambda implements Function1 {

    public final ListWallpaperFragment fragment;

    public DeleteRequestHandler(ListWallpaperFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object item) {
        WallpaperModel it = (WallpaperModel) item;

        Intrinsics.checkNotNullParameter(it, "it");
        // Mask 8188 sets bits 2 to 12, so only the fragment manager, message and callback are
        // used; the placeholders between take defaults.
        ConfirmDialog.Companion.show$default(
                ConfirmDialog.launcher,
                this.fragment.getParentFragmentManager(),
                this.fragment.getString(R.string.confirm_delete_wall), null, false, null, null, false,
                false, 0, null, null, null, null,
                new DeleteConfirmCallback(this, it), 8188);

        return Unit.INSTANCE;
    }
}
