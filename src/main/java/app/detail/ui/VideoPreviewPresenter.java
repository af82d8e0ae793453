/*
 * Pager page holder for a wallpaper video that also listens to its player. onStart stamps a start
 * time and shows the progress bar, onBuffering shows it, and onReady(true) or the first rendered
 * frame hides it. The first frame also logs play time for the current wallpaper. showPreview swaps
 * a single overlay into the video card, and dispose hides the sound icon, shows progress, empties
 * the video container and clears the image.
 */
package app.detail.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.animation.ExoVideoPlayer.PlayerListener;
import app.config.ScreenInfo;
import app.databinding.ItemViewPagerDetailsBinding;
import app.util.ViewUtils;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.TPMetricsLoggerHelper;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPreviewPresenter extends ViewBindingHolder implements PlayerListener {
    public final ItemViewPagerDetailsBinding binding;
    /**
     * Set from outside; while it is null, the first-frame play time is not logged.
     */
    public WallpaperModel wallpaper;
    /**
     * The overlay currently in videoCard, kept so the next showPreview can remove it first; null
     * before the first call.
     */
    public View previewView;
    public long startTime;

    public VideoPreviewPresenter(ItemViewPagerDetailsBinding videoItemBinding) {
        super(videoItemBinding);
        Intrinsics.checkNotNullParameter(videoItemBinding, "dataBinding");
        binding = videoItemBinding;
    }

    public final void hideProgress() {
        ProgressBar progressBar = binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "dataBinding.progressBar");
        ViewUtils.setGone(progressBar, true);
    }

    /**
     * lockScreen chooses a lock-screen layout by manufacturer; otherwise layout_preview is used,
     * and any earlier overlay from this method is removed first.
     */
    public final void showPreview(boolean lockScreen, boolean hidden) {
        View view = previewView;
        if (view != null) {
            binding.videoCard.removeView(view);
        }
        int layoutRes = 0;
        if (lockScreen) {
            int manufacturer = ScreenInfo.manufacturer;
            // A lock-screen preview requires ScreenInfo.manufacturer to be set beforehand, or this
            // throws.
            if (manufacturer == 0) {
                Intrinsics.throwUninitializedPropertyAccessException("manufacturer");
                throw null;
            }
            // ordinal of the device manufacturer (stored as ordinal + 1, 0 when unset)
            int ordinal = manufacturer - 1;
            // Ordinals 0, 1, and 2 or 3 each select a maker-specific lock-screen layout, and 4
            // selects preview_layout_lock_screen. For example, manufacturer 5 gives ordinal 4. Any
            // other value throws NoWhenBranchMatchedException.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2 && ordinal != 3) {
                        if (ordinal == 4) {
                            layoutRes = R.layout.preview_layout_lock_screen;
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        layoutRes = R.layout.preview_lock_screen_oppo;
                    }
                } else {
                    layoutRes = R.layout.preview_lock_screen_samsung;
                }
            } else {
                layoutRes = R.layout.preview_lock_screen_vivo;
            }
        } else {
            layoutRes = R.layout.layout_preview;
        }
        View rootView = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(rootView, "dataBinding.root");
        // The overlay is inflated with videoCard for layout params but not attached, then added
        // with MATCH_PARENT in both directions so it covers the card.
        View overlay = LayoutInflater.from(rootView.getContext()).inflate(layoutRes, binding.videoCard, false);
        binding.videoCard.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Intrinsics.checkNotNullExpressionValue(overlay, "previewView");
        // The overlay stays attached; hidden makes it GONE.
        ViewUtils.setGone(overlay, hidden);
        previewView = overlay;
    }

    /**
     * The base dispose runs first. Emptying containerVideo detaches whatever view was placed there
     * for playback.
     */
    @Override
    public void dispose() {
        super.dispose();
        ImageView imageView = binding.ivIconSound;
        Intrinsics.checkNotNullExpressionValue(imageView, "dataBinding.ivIconSound");
        ViewUtils.setGone(imageView, true);
        ProgressBar progressBar = binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "dataBinding.progressBar");
        ViewUtils.setGone(progressBar, false);
        binding.containerVideo.removeAllViews();
        binding.imageView.setImageDrawable(null);
    }

    @Override
    public void onBuffering() {
        ProgressBar progressBar = binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "dataBinding.progressBar");
        ViewUtils.setGone(progressBar, false);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError() {
    }

    /**
     * Elapsed time is now minus startTime: onStart at 10000 ms and the first frame at 10750 ms
     * records 750. If onStart never ran, startTime is 0 and the raw current time is logged.
     */
    @Override
    public void onFirstFrameRendered() {
        hideProgress();
        WallpaperModel wallpaperModel = wallpaper;
        if (wallpaperModel != null) {
            TPMetricsLoggerHelper.INSTANCE.recordPlayVideo(wallpaperModel, System.currentTimeMillis() - this.startTime);
        }
    }

    /**
     * ready false leaves the progress bar as it is.
     */
    @Override
    public void onReady(boolean ready) {
        if (ready) {
            hideProgress();
        }
    }

    @Override
    public void onStart() {
        this.startTime = System.currentTimeMillis();
        ProgressBar progressBar = binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "dataBinding.progressBar");
        ViewUtils.setGone(progressBar, false);
    }
}
