/*
 * Click listener for the sound icon. It flips the sound state of the item at the adapter's default
 * position. The new state is then applied to that page's icon and to the shared player's volume.
 */
package app.detail.ui;

import android.view.View;

import app.animation.ExoVideoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;

public final class SoundToggleListener implements View.OnClickListener {
    public final PreviewPagerAdapter adapter;
    public final WallpaperModel clickedItem;

    public SoundToggleListener(PreviewPagerAdapter previewPagerAdapter, WallpaperModel wallpaperModel) {
        this.adapter = previewPagerAdapter;
        this.clickedItem = wallpaperModel;
    }

    @Override
    public final void onClick(View view) {
        // The current state is read from the clicked item but written to the default-position
        // item, so when the two differ, the result follows the clicked item's icon.
        boolean soundOn = this.clickedItem.getSoundIcon() != R.drawable.ic_sound;
        WallpaperModel item = this.adapter.getItem(this.adapter.defaultPosition);
        if (soundOn) {
            item.setSoundIcon(R.drawable.ic_sound);
        } else {
            item.setSoundIcon(R.drawable.ic_no_sound);
        }
        VideoPreviewPresenter videoHolder = this.adapter.getVideoHolder(this.adapter.defaultPosition);
        // With no video holder at the default position, only the model's icon changes; the view
        // and the volume stay as they are.
        if (videoHolder != null) {
            videoHolder.binding.ivIconSound.setImageResource(item.getSoundIcon());
            ExoVideoPlayer videoPlayer = this.adapter.videoPlayer;
            if (videoPlayer != null) {
                // Volume is full when the icon is ic_sound and zero for any other icon.
                float volume = item.getSoundIcon() == R.drawable.ic_sound ? 1.0f : 0.0f;
                SimpleExoPlayer player = videoPlayer.exoPlayer;
                if (player != null) {
                    player.setVolume(volume);
                }
            }
        }
    }
}
