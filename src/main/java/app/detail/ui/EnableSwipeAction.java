package app.detail.ui;

import com.dravinor.hdvideo.wallpapers.ui.details.DetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback with no arguments that turns the view model's wallpaper cache back on and then asks it
 * to update.
 */
public final class EnableSwipeAction extends Lambda implements Function0<Unit> {
    public final DetailCallback this$0;

    public EnableSwipeAction(DetailCallback callback) {
        super(0);
        this.this$0 = callback;
    }

    @Override
    public Unit invoke() {
        DetailCallback callback = this.this$0;
        ((DetailViewModel) callback.this$0.getViewModel()).wallpaperCache.enabled = true;
        ((DetailViewModel) callback.this$0.getViewModel()).wallpaperCache.update(true, true);
        return Unit.INSTANCE;
    }
}
