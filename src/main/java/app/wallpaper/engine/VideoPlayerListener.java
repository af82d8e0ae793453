package app.wallpaper.engine;

import android.content.Intent;
import android.view.SurfaceHolder;

import app.cache.rx.RxBus;

import b.j.b.c.a0;
import b.j.b.c.l0;
import b.j.b.c.n0;
import b.j.b.c.o0;
import b.j.b.c.v0;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.services.log.DataEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.dravinor.hdvideo.wallpapers.services.wallpaper.LiveWallpaper;
import com.google.android.exoplayer2.source.TrackGroupArray;

import j.x.c.j_2;

/**
 * Listener for one VideoEngine; only player errors get handling of their own.
 */
public final class VideoPlayerListener implements o0.a {
    public final VideoEngine engine;

    @Override
    public void onPlayerError(a0 error) {
        j_2.e(error, "error");
        String tag = "onPlayerError";
        String description = error.toString();
        Object[] args = new Object[]{tag, description};
        j_2.e(args, "objects");
        // With currentSource null, the next resolveVideoUri() skips its already-loaded check and
        // returns the URI, so the source is loaded again.
        engine.currentSource = null;

        final TrackingHelper trackingHelper = TrackingHelper.INSTANCE;
        // The event is recorded before the service is stopped, so it is kept even though the
        // wallpaper goes away.
        trackingHelper.recordEvent(DataEvent.VideoEngineErrorPlay);

        // String.valueOf turns a null error message into the text "null" rather than posting null.
        RxBus.instance.post(String.valueOf(error.getMessage()), 0L);

        // Any playback error ends the whole LiveWallpaper service, not just this engine.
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
        n0.a(this, isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        n0.b(this, isLoading);
    }

    @Override
    public void onPlaybackParametersChanged(l0 playbackParameters) {
        n0.c(this, playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        n0.d(this, reason);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        n0.f(this, playWhenReady, playbackState);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        n0.g(this, reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        n0.h(this, repeatMode);
    }

    @Override
    public void onSeekProcessed() {
        n0.i(this);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        n0.j(this, shuffleModeEnabled);
    }

    @Override
    public void onTimelineChanged(v0 timeline, int reason) {
        n0.k(this, timeline, reason);
    }

    @Override
    public void onTimelineChanged(v0 timeline, Object manifest, int reason) {
        n0.l(this, timeline, manifest, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, b.j.b.c.i1.g trackSelections) {
        n0.m(this, trackGroups, trackSelections);
    }
}
