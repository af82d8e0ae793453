/*
 * Listens to the engine's ExoPlayer and reacts only to playback errors, while every other callback
 * passes through to the interface defaults. On an error it clears the engine's currentSource,
 * records a tracking event, posts the error message on the RxBus and stops the live wallpaper
 * service through the engine's context. Clearing currentSource means that, if the engine is shown
 * again, the source is prepared anew instead of the failed media being resumed.
 */
package app.wallpaper.engine;

import android.content.Intent;
import android.view.SurfaceHolder;

import app.cache.rx.RxBus;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.Timeline;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.services.log.DataEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.dravinor.hdvideo.wallpapers.services.wallpaper.LiveWallpaper;
import com.google.android.exoplayer2.source.TrackGroupArray;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerListener implements Player.EventListener {
    /**
     * The player owned by this engine holds this listener, and the listener holds the engine back
     * so it can reach its fields and context.
     */
    public final VideoEngine engine;

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(new Object[]{"onPlayerError", error.toString()}, "objects");
        // Cleared before anything else, so the failed media is never treated as already loaded on
        // the next visible call.
        engine.currentSource = null;

        TrackingHelper.INSTANCE.recordEvent(DataEvent.VideoEngineErrorPlay);

        // String.valueOf turns a null message into the text "null", so the bus always receives a
        // non-null string.
        RxBus.instance.post(String.valueOf(error.getMessage()), 0L);

        // The explicit intent names the LiveWallpaper class, so only that service is stopped.
        engine.context.stopService(new Intent(App.getInstance(), LiveWallpaper.class));
    }

    /**
     * Create listener on video player events.
     *
     * @param engine Parent engine that handles video playing.
     * @param holder Surface the player was created for.
     */
    public VideoPlayerListener(VideoEngine engine, SurfaceHolder holder) {
        this.engine = engine;
    }

    // The remaining callbacks delegate to the listener's default implementations.

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }
}
