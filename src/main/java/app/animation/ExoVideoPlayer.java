/*
 * Plays muted, looping video in one PlayerView that can be moved between parent layouts, reading
 * from a local file or from a URL that may go through a shared disk cache. The constructor builds
 * the view and a SimpleExoPlayer and registers this object for player and video events. play() or
 * playUrl() then builds a progressive media source and starts playback, while attachTo(),
 * hideAndRemove() and release() move, detach or tear the player down. stopPlayback() resets the
 * player, clears currentPath and sets the view's alpha to 0, and onRenderedFirstFrame() fades the
 * view back in only from that alpha, so the view stays hidden until a new source draws a frame.
 * playUrl() does nothing while the view has no parent, so attachTo() or play() must run first;
 * state changes, first frames and errors are forwarded to the registered PlayerListener objects.
 */
package app.animation;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import app.config.ApiResultHandler;
import app.config.ScreenInfo;
import app.cache.rx.RxBus;
import app.crypto.StringCipher;
import app.config.util.AppUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.data.model.ErrorResponse;
import com.dravinor.hdvideo.wallpapers.services.log.DataEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ExoVideoPlayer implements Player.EventListener, VideoListener {
    /**
     * In the shown code its only role is as the lock object that guards creation of sharedCache in
     * playUrl().
     */
    public static final Companion companion = new Companion(null);
    /**
     * Computed once in the static initializer from the app instance and ScreenInfo.appName, and
     * used by every HTTP source that playUrl() builds.
     */
    public static final String userAgent;
    /**
     * Created by the first playUrl() call that needs caching, then shared by all instances; it is
     * volatile so the unlocked first read in playUrl() sees a fully built cache.
     */
    public static volatile SimpleCache sharedCache;
    /**
     * Path of the file last started with play(), or "" for none; stopPlayback() and failures reset
     * it, so a later play() of the same file is not skipped.
     */
    public String currentPath;
    public PlayerView playerView;
    public SimpleExoPlayer exoPlayer;
    /**
     * Read only by playUrl() for URLs starting with "http"; when true, downloads go through
     * sharedCache.
     */
    public boolean useCache;
    /**
     * When true, playUrl() reads every URL through a ContentDataSource, and this check comes
     * before the http and file checks.
     */
    public boolean useLocalFile;
    /**
     * URL that onPlayerError() replays; while it is null, no retry happens.
     */
    public String sourceUrl;
    public int retryCount;
    /**
     * Set to 1 in the constructor: an error with retryCount 0 retries and raises the count to 1,
     * and a later error then falls through to removal.
     */
    public final int maxRetries;
    /**
     * Every callback walks this list in order; adding or removing a listener from inside a
     * callback would throw ConcurrentModificationException during the for-each.
     */
    public List<PlayerListener> listeners;

    static {
        // Runs on first use of the class, so App.getInstance() and ScreenInfo.appName must already
        // be set; a null appName throws here and the class cannot be initialized.
        App app = App.getInstance();
        Objects.requireNonNull(ScreenInfo.instance);
        String appName = ScreenInfo.appName;
        if (appName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appName");
            throw null;
        }
        String agent = Util.getUserAgent(app, appName);
        Intrinsics.checkNotNullExpressionValue(agent, "Util.getUserAgent(App.instance, AppConfig.appName)");
        userAgent = agent;
    }

    /**
     * Builds a PlayerView with no controls and binds a new SimpleExoPlayer to it; nothing plays
     * until play() or playUrl() prepares a source.
     */
    public ExoVideoPlayer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.currentPath = "";
        this.listeners = new ArrayList();
        this.maxRetries = 1;
        synchronized (this) {
            PlayerView createdView = new PlayerView(context);
            this.playerView = createdView;
            createdView.setUseController(false);
            PlayerView viewForLayout = this.playerView;
            if (viewForLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            // The view fills whatever parent it is attached to.
            viewForLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            PlayerView viewForResize = this.playerView;
            if (viewForResize == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            // RESIZE_MODE_FILL stretches the video to the view's bounds and ignores its aspect
            // ratio, so a 16:9 clip in a tall 9:16 parent is squeezed rather than letterboxed.
            viewForResize.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            PlayerView viewForElevation = this.playerView;
            if (viewForElevation == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            viewForElevation.setElevation(0.0f);
            SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
            Intrinsics.checkNotNullExpressionValue(player, "SimpleExoPlayer.Builder(context).build()");
            this.exoPlayer = player;
            PlayerView viewForPlayer = this.playerView;
            if (viewForPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            // Binding the player to the view gives it the surface that frames are drawn on.
            viewForPlayer.setPlayer(player);
            SimpleExoPlayer playerForVolume = this.exoPlayer;
            if (playerForVolume == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            playerForVolume.setVolume(0.0f);
            SimpleExoPlayer playerForRepeat = this.exoPlayer;
            if (playerForRepeat == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            // REPEAT_MODE_ALL restarts the item when it reaches its end, so the video loops.
            playerForRepeat.setRepeatMode(Player.REPEAT_MODE_ALL);
            SimpleExoPlayer playerForVideoListener = this.exoPlayer;
            if (playerForVideoListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            // This registration is what makes onRenderedFirstFrame() run and drive the fade-in.
            playerForVideoListener.addVideoListener(this);
            SimpleExoPlayer playerForEvents = this.exoPlayer;
            if (playerForEvents == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            // registers this instance for player state and error events
            playerForEvents.addListener(this);
        }
    }

    /**
     * Returns true at once, without restarting, when the view has a parent and the same file path
     * is current; the parent is not compared, so a different viewGroup does not move the view in
     * that case. Any exception while attaching or preparing clears currentPath and returns false.
     */
    public final synchronized boolean play(ViewGroup viewGroup, File file) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(file, "file");
        try {
            if (getParentGroup() != null && Intrinsics.areEqual(this.currentPath, file.getPath())) {
                return true;
            }
            // attachTo() calls stopPlayback(), which sets currentPath to "", so the new path has
            // to be stored after this call or it would be wiped.
            attachTo(viewGroup);
            String path = file.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "file.path");
            this.currentPath = path;
            Uri fromFile = Uri.fromFile(file);
            FileDataSource.Factory fileSourceFactory = new FileDataSource.Factory();
            DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
            DrmSessionManager drm = DrmSessionManager.DUMMY;
            DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
            // Local files are read with FileDataSource and the default extractors;
            // DrmSessionManager.DUMMY means no DRM is used.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(fileSourceFactory, extractors).setDrmSessionManager(drm).setLoadErrorHandlingPolicy(errorPolicy).createMediaSource(fromFile);
            SimpleExoPlayer playerToPrepare = this.exoPlayer;
            if (playerToPrepare == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            // prepare() loads asynchronously, so reaching the next line means the source was
            // accepted; load failures arrive later through onPlayerError().
            playerToPrepare.prepare(mediaSource);
            SimpleExoPlayer playerToStart = this.exoPlayer;
            if (playerToStart == null) {
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                throw null;
            }
            playerToStart.setPlayWhenReady(true);
            for (PlayerListener playerListener : this.listeners) {
                playerListener.onStart();
            }
            return true;
        } catch (Exception ignored) {
            this.currentPath = "";
            return false;
        }
    }

    /**
     * Returns false without doing anything while the view has no parent. The source is chosen in
     * order: useLocalFile gives a ContentDataSource from the parent's context, a URL starting with
     * "http" (which also covers "https") uses HTTP, through sharedCache when useCache is set, and
     * anything else is read as a file. Unlike play(), it does not call attachTo() and does not set
     * currentPath.
     */
    public final boolean playUrl(String url) {
        ViewGroup parentGroup = getParentGroup();
        boolean started = false;
        if (parentGroup != null) {
            try {
                Uri parse = Uri.parse(url);
                DataSource.Factory sourceFactory;
                if (this.useLocalFile) {
                    sourceFactory = new ViewGroupSourceFactory(parentGroup);
                } else if (StringsKt.startsWith(url, "http", false)) {
                    if (this.useCache) {
                        SimpleCache cache = sharedCache;
                        if (cache == null) {
                            // Double-checked locking: the volatile field is read without the lock
                            // and read again inside it, so only one SimpleCache is built, as
                            // ExoPlayer allows only one SimpleCache per directory.
                            synchronized (companion) {
                                // Another player may have built the cache while this one waited.
                                cache = sharedCache;
                                if (cache == null) {
                                App app = App.getInstance();
                                ExoDatabaseProvider databaseProvider = new ExoDatabaseProvider(app);
                                ApiResultHandler apiResultHandler = ApiResultHandler.INSTANCE;
                                File value = (File) ApiResultHandler.cacheDirLazy.getValue();
                                // Caps the cache at 104857600 bytes (100 × 1024 × 1024, that is
                                // 100 MiB); least recently used content is evicted once the cap is
                                // exceeded.
                                LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(104857600L);
                                StringCipher stringCipher = StringCipher.instance;
                                byte[] key = StringCipher.key;
                                // Cache files go in the directory from
                                // ApiResultHandler.cacheDirLazy, indexed through the database
                                // provider and created with StringCipher's key bytes.
                                cache = sharedCache = new SimpleCache(value, evictor, databaseProvider, key, true, true);
                                }
                            }
                        }
                        // Cache misses are fetched over HTTP with the shared user agent; the null
                        // argument means no transfer listener is attached.
                        DefaultHttpDataSourceFactory upstreamFactory = new DefaultHttpDataSourceFactory(userAgent, null);
                        sourceFactory = new CacheDataSourceFactory(cache, upstreamFactory);
                    } else {
                        sourceFactory = new DefaultHttpDataSourceFactory(userAgent, null);
                    }
                } else {
                    sourceFactory = new FileDataSource.Factory();
                }
                DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
                DrmSessionManager drm = DrmSessionManager.DUMMY;
                DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(sourceFactory, extractors).setDrmSessionManager(drm).setLoadErrorHandlingPolicy(errorPolicy).createMediaSource(parse);
                SimpleExoPlayer playerToPrepare = this.exoPlayer;
                if (playerToPrepare == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                    throw null;
                }
                playerToPrepare.prepare(mediaSource);
                SimpleExoPlayer playerToStart = this.exoPlayer;
                if (playerToStart == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
                    throw null;
                }
                playerToStart.setPlayWhenReady(true);
                for (PlayerListener playerListener : this.listeners) {
                    playerListener.onStart();
                }
                Intrinsics.checkNotNullParameter(new Object[]{"ExoPlayVideo", url}, "objects");
                started = true;
            } catch (Exception ignored) {
                this.currentPath = "";
            }
        }
        return started;
    }

    /**
     * Stops playback, which sets alpha to 0 and currentPath to "", then moves the view into
     * viewGroup with full-size FrameLayout params. The view must leave its old parent first,
     * because addView throws for a view that still has a parent. Passing the current parent still
     * removes the view and adds it again.
     */
    public final void attachTo(ViewGroup viewGroup) {
        stopPlayback();
        ViewGroup parentGroup = getParentGroup();
        if (parentGroup != null) {
            PlayerView oldView = this.playerView;
            if (oldView != null) {
                parentGroup.removeView(oldView);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        PlayerView newView = this.playerView;
        if (newView != null) {
            viewGroup.addView(newView, layoutParams);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
    }

    /**
     * With fade false or no parent, playback stops and the view is detached at once. Otherwise the
     * view fades to 0 over 300 ms after a 100 ms delay, then stops and detaches.
     */
    public final void hideAndRemove(boolean fade) {
        ViewGroup parentGroup = getParentGroup();
        if (!fade || parentGroup == null) {
            stopPlayback();
            if (parentGroup != null) {
                PlayerView view = this.playerView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                parentGroup.removeView(view);
            }
            Object[] logArgs = {"ExoPlayVideo", "removeFromParent"};
            Intrinsics.checkNotNullParameter(logArgs, "objects");
        } else {
            PlayerView animatedView = this.playerView;
            if (animatedView != null) {
                // ViewPropertyAnimator skips withEndAction when the animation is cancelled, so a
                // stopPlayback() during these 400 ms, for example from attachTo() or play(),
                // prevents the removal. If the fade completes, the end action reads the parent
                // again at that point.
                animatedView.animate().setStartDelay(100L).alpha(0.0f).setDuration(300L).withEndAction(new Runnable() {
                    @Override
                    public final void run() {
                        ExoVideoPlayer.this.stopPlayback();
                        ViewGroup group = ExoVideoPlayer.this.getParentGroup();
                        if (group != null) {
                            PlayerView view = ExoVideoPlayer.this.playerView;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                                throw null;
                            }
                            group.removeView(view);
                        }
                        Intrinsics.checkNotNullParameter(new Object[]{"ExoPlayVideo", "removeFromParent"}, "objects");
                    }
                }).start();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
        }
    }

    /**
     * Stops playback and unregisters this object before releasing the player; a released
     * SimpleExoPlayer cannot be prepared again, so the instance must not be used afterwards. The
     * view is not removed from its parent here.
     */
    public final void release() {
        stopPlayback();
        SimpleExoPlayer playerForVideoListener = this.exoPlayer;
        if (playerForVideoListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        playerForVideoListener.removeVideoListener(this);
        SimpleExoPlayer playerForEvents = this.exoPlayer;
        if (playerForEvents == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        playerForEvents.removeListener(this);
        SimpleExoPlayer playerToRelease = this.exoPlayer;
        if (playerToRelease == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        playerToRelease.release();
    }

    /**
     * Returns null when the view is detached or its parent is not a ViewGroup; play(), playUrl(),
     * attachTo() and hideAndRemove() use this to test whether the view is attached.
     */
    public final ViewGroup getParentGroup() {
        PlayerView view = this.playerView;
        if (view != null) {
            ViewParent parent = view.getParent();
            return (ViewGroup) (parent instanceof ViewGroup ? parent : null);
        }
        Intrinsics.throwUninitializedPropertyAccessException("playerView");
        throw null;
    }

    /**
     * Alpha 0 is the signal onRenderedFirstFrame() checks before fading the view back in. Cancelling first keeps a
     * running fade from overriding it.
     */
    public final void stopPlayback() {
        SimpleExoPlayer player = this.exoPlayer;
        if (player != null) {
            // stop(true) also clears the current media and position, so the next prepare() starts
            // from the beginning.
            player.stop(true);
            PlayerView view = this.playerView;
            if (view != null) {
                view.animate().cancel();
                PlayerView viewToHide = this.playerView;
                if (viewToHide != null) {
                    viewToHide.setAlpha(0.0f);
                    this.currentPath = "";
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
        throw null;
    }

    @Override
    public void onRenderedFirstFrame() {
        PlayerView view = this.playerView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerView");
            throw null;
        }
        // Any call while alpha is above 0 does nothing, so listeners get onFirstFrameRendered only
        // for a frame that fades the view in after stopPlayback().
        if (view.getAlpha() != 0.0f) {
            return;
        }
        PlayerView viewToShow = this.playerView;
        if (viewToShow != null) {
            // Fades from alpha 0 to 1 over 200 ms.
            viewToShow.animate().alpha(1.0f).setDuration(200L).start();
            Object[] logArgs = {"ExoPlayVideo", "onRenderedFirstFrame"};
            Intrinsics.checkNotNullParameter(logArgs, "objects");
            for (PlayerListener playerListener : this.listeners) {
                playerListener.onFirstFrameRendered();
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("playerView");
        throw null;
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        // This and the remaining callbacks pass straight through to the interface defaults with no
        // behavior of their own.
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Object[] logArgs = {"ExoPlayVideo", "onPlayerError", error.toString()};
        Intrinsics.checkNotNullParameter(logArgs, "objects");
        TrackingHelper trackingHelper = TrackingHelper.INSTANCE;
        DataEvent dataEvent = DataEvent.VideoExoErrorPlay;
        Pair[] params = new Pair[1];
        params[0] = new Pair("error", error.toString());
        // Every error is recorded as a VideoExoErrorPlay event with the error text, whether or not
        // a retry follows.
        trackingHelper.recordEvent(dataEvent, params);
        String url = this.sourceUrl;
        // A retry needs a network connection and a non-null sourceUrl; it calls playUrl(), which
        // returns false without retrying if the view has lost its parent.
        if (AppUtils.isNetworkAvailable() && url != null) {
            int count = this.retryCount;
            if (count < this.maxRetries) {
                this.retryCount = count + 1;
                Object[] retryArgs = {"ExoPlayVideo", "retry", url};
                Intrinsics.checkNotNullParameter(retryArgs, "objects");
                playUrl(url);
                return;
            }
        }
        // When no retry is made, the view is removed at once with no fade, and then listeners get
        // onError.
        hideAndRemove(false);
        for (PlayerListener playerListener : this.listeners) {
            playerListener.onError();
        }
        // The network is checked again here, and an ErrorResponse built with -1 is posted on RxBus
        // only when the device is offline.
        if (!AppUtils.isNetworkAvailable()) {
            RxBus.instance.post(new ErrorResponse(-1, null, null, false, ""), 0L);
        }
    }

    /**
     * STATE_BUFFERING calls onBuffering, STATE_READY onReady, STATE_ENDED onComplete; any other
     * state is ignored.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        if (state == Player.STATE_BUFFERING) {
            for (PlayerListener playerListener : this.listeners) {
                playerListener.onBuffering();
            }
            Object[] bufferingArgs = {"ExoPlayVideo", "Buffering video.  playWhenReady = " + playWhenReady};
            Intrinsics.checkNotNullParameter(bufferingArgs, "objects");
        } else if (state != Player.STATE_READY) {
            if (state == Player.STATE_ENDED) {
                for (PlayerListener playerListener : this.listeners) {
                    playerListener.onComplete();
                }
                Object[] endedArgs = {"ExoPlayVideo", "Video ended.   playWhenReady = " + playWhenReady};
                Intrinsics.checkNotNullParameter(endedArgs, "objects");
            }
        } else {
            for (PlayerListener playerListener : this.listeners) {
                playerListener.onReady(playWhenReady);
            }
            Object[] readyArgs = {"ExoPlayVideo", "Ready to play. playWhenReady =  " + playWhenReady};
            Intrinsics.checkNotNullParameter(readyArgs, "objects");
        }
    }

    @Override
    public void onRepeatModeChanged(int mode) {
        Player.EventListener.super.onRepeatModeChanged(mode);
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
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray selections) {
        Player.EventListener.super.onTracksChanged(trackGroupArray, selections);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Player.EventListener.super.onPlaybackParametersChanged(parameters);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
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
    public void onSurfaceSizeChanged(int width, int height) {
        VideoListener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotation, float ratio) {
        VideoListener.super.onVideoSizeChanged(width, height, rotation, ratio);
    }

    // Callbacks for playback progress of the shared player view
    public interface PlayerListener {
        /**
         * Called only when a first frame fades the view in from alpha 0.
         */
        void onFirstFrameRendered();

        /**
         * Called from onPlayerError() after the view has been removed, when no retry is made.
         */
        void onError();

        void onBuffering();

        /**
         * Receives playWhenReady as passed to onPlayerStateChanged(); false means the player is
         * ready but paused.
         */
        void onReady(boolean playWhenReady);

        void onComplete();

        /**
         * Called right after prepare() and setPlayWhenReady(true) in play() and playUrl(), so the
         * video may not have loaded yet.
         */
        void onStart();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
