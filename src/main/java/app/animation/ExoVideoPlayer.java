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

import b.j.b.c.a0;
import b.j.b.c.k1.g0.t_2;
import b.j.b.c.k1.g0.v_2;
import b.j.b.c.k1.u_2;
import b.j.b.c.l0;
import b.j.b.c.l1.c0;
import b.j.b.c.m1.q_2;
import b.j.b.c.m1.r_2;
import b.j.b.c.n0;
import b.j.b.c.o0;
import b.j.b.c.s_2;
import b.j.b.c.u0;
import b.j.b.c.v0;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.data.model.ErrorResponse;
import com.dravinor.hdvideo.wallpapers.services.log.DataEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Owns one player and one player view that move between parents. currentPath is "" whenever no
 * file is playing, and listeners get start, buffering, ready, completion, error and first-frame
 * events.
 */
public final class ExoVideoPlayer implements o0.a, r_2 {
    public static final Companion companion = new Companion(null);
    public static final String userAgent;
    /**
     * Built by the first cached playUrl call under the companion lock and then reused by every
     * instance.
     */
    public static v_2 sharedCache;
    public String currentPath;
    public b.j.b.c.j1.h playerView;
    public u0 exoPlayer;
    public boolean useCache;
    public boolean useLocalFile;
    public String sourceUrl;
    /**
     * Compared against maxRetries in onPlayerError; with maxRetries at 1, one failed URL is
     * retried at most once.
     */
    public int retryCount;
    public final int maxRetries;
    public List<PlayerListener> listeners;

    static {
        // Runs at class load, so ScreenInfo.appName must be set before this class is first used. A
        // null value ends in a throw and the class fails to initialize.
        App app = App.getInstance();
        Objects.requireNonNull(ScreenInfo.instance);
        String appName = ScreenInfo.appName;
        if (appName == null) {
            j.x.c.j_2.j("appName");
            throw null;
        }
        String agent = c0.p(app, appName);
        j.x.c.j_2.d(agent, "Util.getUserAgent(App.instance, AppConfig.appName)");
        userAgent = agent;
    }

    public ExoVideoPlayer(Context context) {
        j.x.c.j_2.e(context, "context");
        this.currentPath = "";
        this.listeners = new ArrayList();
        this.maxRetries = 1;
        // Setup runs under this instance's lock, the same lock play() takes, so play() cannot run
        // on a half-built player.
        synchronized (this) {
            b.j.b.c.j1.h createdView = new b.j.b.c.j1.h(context);
            this.playerView = createdView;
            createdView.setUseController(false);
            b.j.b.c.j1.h viewForLayout = this.playerView;
            if (viewForLayout == null) {
                j.x.c.j_2.j("playerView");
                throw null;
            }
            // -1 is MATCH_PARENT in both directions, so the view fills whatever parent it is
            // attached to.
            viewForLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            b.j.b.c.j1.h viewForResize = this.playerView;
            if (viewForResize == null) {
                j.x.c.j_2.j("playerView");
                throw null;
            }
            viewForResize.setResizeMode(3);
            b.j.b.c.j1.h viewForElevation = this.playerView;
            if (viewForElevation == null) {
                j.x.c.j_2.j("playerView");
                throw null;
            }
            viewForElevation.setElevation(0.0f);
            u0 player = new u0.b_2(context).a();
            j.x.c.j_2.d(player, "SimpleExoPlayer.Builder(context).build()");
            this.exoPlayer = player;
            b.j.b.c.j1.h viewForPlayer = this.playerView;
            if (viewForPlayer == null) {
                j.x.c.j_2.j("playerView");
                throw null;
            }
            viewForPlayer.setPlayer(player);
            u0 playerForVolume = this.exoPlayer;
            if (playerForVolume == null) {
                j.x.c.j_2.j("exoPlayer");
                throw null;
            }
            playerForVolume.R(0.0f);
            u0 playerForRepeat = this.exoPlayer;
            if (playerForRepeat == null) {
                j.x.c.j_2.j("exoPlayer");
                throw null;
            }
            playerForRepeat.u(2);
            u0 playerForVideoListener = this.exoPlayer;
            if (playerForVideoListener == null) {
                j.x.c.j_2.j("exoPlayer");
                throw null;
            }
            // The listeners are registered last, after the view and player are configured.
            // release() removes both registrations before the player itself.
            playerForVideoListener.f_3.add(this);
            u0 playerForEvents = this.exoPlayer;
            if (playerForEvents == null) {
                j.x.c.j_2.j("exoPlayer");
                throw null;
            }
            playerForEvents.U();
            // registers this instance for player state and error events
            playerForEvents.c.h.addIfAbsent(new s_2.a(this));
        }
    }

    /**
     * Returns true without restarting if the view is attached and the same path is already
     * current. On any exception it clears currentPath and returns false, so a later call with the
     * same file tries again.
     */
    public final synchronized boolean play(ViewGroup viewGroup, File file) {
        j.x.c.j_2.e(viewGroup, "parent");
        j.x.c.j_2.e(file, "file");
        try {
            // Example: a second play() with the same file while attached does nothing and returns
            // true. After a detach, the same file starts over.
            if (getParentGroup() != null && j.x.c.j_2.a(this.currentPath, file.getPath())) {
                return true;
            }
            // attachTo stops playback and clears currentPath, so the path is assigned only after
            // it.
            attachTo(viewGroup);
            String path = file.getPath();
            j.x.c.j_2.d(path, "file.path");
            this.currentPath = path;
            Uri fromFile = Uri.fromFile(file);
            b.j.b.c.k1.v_2.a fileSourceFactory = new b.j.b.c.k1.v_2.a();
            b.j.b.c.d1.f extractors = new b.j.b.c.d1.f();
            b.j.b.c.c1.e<b.j.b.c.c1.g> drm = b.j.b.c.c1.e.a;
            u_2 errorPolicy = new u_2();
            b.j.b.c.g1.s_2 mediaSource = new b.j.b.c.g1.s_2(fromFile, fileSourceFactory, extractors, drm, errorPolicy, null, 1048576, null);
            u0 playerToPrepare = this.exoPlayer;
            if (playerToPrepare == null) {
                j.x.c.j_2.j("exoPlayer");
                throw null;
            }
            playerToPrepare.I(mediaSource);
            u0 playerToStart = this.exoPlayer;
            if (playerToStart == null) {
                j.x.c.j_2.j("exoPlayer");
                throw null;
            }
            playerToStart.o(true);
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
     * Needs the view to be attached already; if it is not, returns false and leaves the player
     * untouched. Unlike play(), this method takes no lock. It also sets neither currentPath nor
     * sourceUrl.
     */
    public final boolean playUrl(String str) {
        ViewGroup parentGroup = getParentGroup();
        boolean started = false;
        if (parentGroup != null) {
            try {
                Uri parse = Uri.parse(str);
                b.j.b.c.k1.l.a sourceFactory;
                // useLocalFile takes precedence over the URL. The "http" test then chooses between
                // the network factories and the plain factory used for everything else.
                if (this.useLocalFile) {
                    sourceFactory = new ViewGroupSourceFactory(parentGroup);
                } else if (j.c0.g.y(str, "http", false, 2)) {
                    if (this.useCache) {
                        v_2 cache = sharedCache;
                        if (cache == null) {
                            // Only the shared cache creation is guarded by the companion lock; the
                            // source factory built afterwards is per call.
                            synchronized (companion) {
                                App app = App.getInstance();
                                b.j.b.c.a1.c databaseProvider = new b.j.b.c.a1.c(app);
                                Object cacheLock = v_2.a;
                                ApiResultHandler apiResultHandler = ApiResultHandler.instance;
                                File value = (File) ApiResultHandler.cacheDirLazy.getValue();
                                t_2 evictor = new t_2(104857600L);
                                StringCipher stringCipher = StringCipher.instance;
                                byte[] key = StringCipher.key;
                                cache = sharedCache = new v_2(value, evictor, databaseProvider, key, true, true);
                            }
                        }
                        b.j.b.c.k1.t_2 upstreamFactory = new b.j.b.c.k1.t_2(userAgent, null);
                        sourceFactory = new b.j.b.c.k1.g0.g(cache, upstreamFactory);
                    } else {
                        sourceFactory = new b.j.b.c.k1.t_2(userAgent, null);
                    }
                } else {
                    sourceFactory = new b.j.b.c.k1.v_2.a();
                }
                b.j.b.c.d1.f extractors = new b.j.b.c.d1.f();
                b.j.b.c.c1.e<b.j.b.c.c1.g> drm = b.j.b.c.c1.e.a;
                u_2 errorPolicy = new u_2();
                b.j.b.c.g1.s_2 mediaSource = new b.j.b.c.g1.s_2(parse, sourceFactory, extractors, drm, errorPolicy, null, 1048576, null);
                u0 playerToPrepare = this.exoPlayer;
                if (playerToPrepare == null) {
                    j.x.c.j_2.j("exoPlayer");
                    throw null;
                }
                playerToPrepare.I(mediaSource);
                u0 playerToStart = this.exoPlayer;
                if (playerToStart == null) {
                    j.x.c.j_2.j("exoPlayer");
                    throw null;
                }
                playerToStart.o(true);
                for (PlayerListener playerListener : this.listeners) {
                    playerListener.onStart();
                }
                j.x.c.j_2.e(new Object[]{"ExoPlayVideo", str}, "objects");
                started = true;
            } catch (Exception ignored) {
                // On failure only the path is cleared, and the method returns false.
                this.currentPath = "";
            }
        }
        return started;
    }

    /**
     * A View can have only one parent, so the view is removed from its old parent before addView;
     * otherwise addView throws IllegalStateException. Playback stops first.
     */
    public final void attachTo(ViewGroup viewGroup) {
        stopPlayback();
        ViewGroup parentGroup = getParentGroup();
        if (parentGroup != null) {
            b.j.b.c.j1.h oldView = this.playerView;
            if (oldView != null) {
                parentGroup.removeView(oldView);
            } else {
                j.x.c.j_2.j("playerView");
                throw null;
            }
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        b.j.b.c.j1.h newView = this.playerView;
        if (newView != null) {
            viewGroup.addView(newView, layoutParams);
        } else {
            j.x.c.j_2.j("playerView");
            throw null;
        }
    }

    /**
     * With z false or no parent, playback stops and the view is detached at once. Otherwise the
     * view fades to 0 over 300 ms after a 100 ms delay, then stops and detaches.
     */
    public final void hideAndRemove(boolean z) {
        ViewGroup parentGroup = getParentGroup();
        if (!z || parentGroup == null) {
            stopPlayback();
            if (parentGroup != null) {
                b.j.b.c.j1.h view = this.playerView;
                if (view == null) {
                    j.x.c.j_2.j("playerView");
                    throw null;
                }
                parentGroup.removeView(view);
            }
            Object[] logArgs = {"ExoPlayVideo", "removeFromParent"};
            j.x.c.j_2.e(logArgs, "objects");
        } else {
            b.j.b.c.j1.h animatedView = this.playerView;
            if (animatedView != null) {
                // The end action runs only if the fade ends normally. stopPlayback cancels view
                // animations, so a stop or attachTo during the fade skips this delayed removal.
                animatedView.animate().setStartDelay(100L).alpha(0.0f).setDuration(300L).withEndAction(new Runnable() {
                    @Override
                    public final void run() {
                        ExoVideoPlayer.this.stopPlayback();
                        ViewGroup group = ExoVideoPlayer.this.getParentGroup();
                        if (group != null) {
                            b.j.b.c.j1.h view = ExoVideoPlayer.this.playerView;
                            if (view == null) {
                                j.x.c.j_2.j("playerView");
                                throw null;
                            }
                            group.removeView(view);
                        }
                        j.x.c.j_2.e(new Object[]{"ExoPlayVideo", "removeFromParent"}, "objects");
                    }
                }).start();
            } else {
                j.x.c.j_2.j("playerView");
                throw null;
            }
        }
    }

    /**
     * Stops playback, removes both listener registrations made in the constructor, then releases
     * the player last.
     */
    public final void release() {
        stopPlayback();
        u0 playerForVideoListener = this.exoPlayer;
        if (playerForVideoListener == null) {
            j.x.c.j_2.j("exoPlayer");
            throw null;
        }
        playerForVideoListener.f_3.remove(this);
        u0 playerForEvents = this.exoPlayer;
        if (playerForEvents == null) {
            j.x.c.j_2.j("exoPlayer");
            throw null;
        }
        playerForEvents.U();
        playerForEvents.c.m(this);
        u0 playerToRelease = this.exoPlayer;
        if (playerToRelease == null) {
            j.x.c.j_2.j("exoPlayer");
            throw null;
        }
        playerToRelease.J();
    }

    /**
     * Null while detached, or when the parent is not a ViewGroup.
     */
    public final ViewGroup getParentGroup() {
        b.j.b.c.j1.h view = this.playerView;
        if (view != null) {
            ViewParent parent = view.getParent();
            return (ViewGroup) (parent instanceof ViewGroup ? parent : null);
        }
        j.x.c.j_2.j("playerView");
        throw null;
    }

    /**
     * Alpha 0 is the signal a() checks before fading the view back in. Cancelling first keeps a
     * running fade from overriding it.
     */
    public final void stopPlayback() {
        u0 player = this.exoPlayer;
        if (player != null) {
            player.S(true);
            b.j.b.c.j1.h view = this.playerView;
            if (view != null) {
                view.animate().cancel();
                b.j.b.c.j1.h viewToHide = this.playerView;
                if (viewToHide != null) {
                    viewToHide.setAlpha(0.0f);
                    this.currentPath = "";
                    return;
                }
                j.x.c.j_2.j("playerView");
                throw null;
            }
            j.x.c.j_2.j("playerView");
            throw null;
        }
        j.x.c.j_2.j("exoPlayer");
        throw null;
    }

    /**
     * Acts only while alpha is exactly 0, so listeners get onFirstFrameRendered once after each
     * stopPlayback, not on every call. The fade-in lasts 200 ms.
     */
    @Override
    public void a() {
        b.j.b.c.j1.h view = this.playerView;
        if (view == null) {
            j.x.c.j_2.j("playerView");
            throw null;
        }
        if (view.getAlpha() != 0.0f) {
            return;
        }
        b.j.b.c.j1.h viewToShow = this.playerView;
        if (viewToShow != null) {
            viewToShow.animate().alpha(1.0f).setDuration(200L).start();
            Object[] logArgs = {"ExoPlayVideo", "onRenderedFirstFrame"};
            j.x.c.j_2.e(logArgs, "objects");
            for (PlayerListener playerListener : this.listeners) {
                playerListener.onFirstFrameRendered();
            }
            return;
        }
        j.x.c.j_2.j("playerView");
        throw null;
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        // This and the remaining callbacks pass straight through to n0 and q_2 with no behavior of
        // their own.
        n0.d(this, reason);
    }

    /**
     * Example: on the first error while online with sourceUrl set, retryCount goes from 0 to 1 and
     * playUrl retries without notifying listeners. The next error removes the view at once, calls
     * onError, and posts ErrorResponse(-1) only when offline.
     */
    @Override
    public void onPlayerError(a0 error) {
        j.x.c.j_2.e(error, "error");
        Object[] logArgs = {"ExoPlayVideo", "onPlayerError", error.toString()};
        j.x.c.j_2.e(logArgs, "objects");
        TrackingHelper trackingHelper = TrackingHelper.INSTANCE;
        DataEvent dataEvent = DataEvent.VideoExoErrorPlay;
        j.j_2[] params = new j.j_2[1];
        params[0] = new j.j_2("error", error.toString());
        trackingHelper.recordEvent(dataEvent, params);
        String url = this.sourceUrl;
        if (AppUtils.isNetworkAvailable() && url != null) {
            int count = this.retryCount;
            if (count < this.maxRetries) {
                this.retryCount = count + 1;
                Object[] retryArgs = {"ExoPlayVideo", "retry", url};
                j.x.c.j_2.e(retryArgs, "objects");
                playUrl(url);
                return;
            }
        }
        hideAndRemove(false);
        for (PlayerListener playerListener : this.listeners) {
            playerListener.onError();
        }
        // Network state is read again here, so it may differ from the check above.
        if (!AppUtils.isNetworkAvailable()) {
            RxBus.instance.post(new ErrorResponse(-1, null, null, false, ""), 0L);
        }
    }

    /**
     * 2 calls onBuffering, 3 calls onReady, 4 calls onComplete; any other value is ignored.
     */
    @Override
    public void onPlayerStateChanged(boolean z, int state) {
        if (state == 2) {
            for (PlayerListener playerListener : this.listeners) {
                playerListener.onBuffering();
            }
            Object[] bufferingArgs = {"ExoPlayVideo", "Buffering video.  playWhenReady = " + z};
            j.x.c.j_2.e(bufferingArgs, "objects");
        } else if (state != 3) {
            if (state == 4) {
                for (PlayerListener playerListener : this.listeners) {
                    playerListener.onComplete();
                }
                Object[] endedArgs = {"ExoPlayVideo", "Video ended.   playWhenReady = " + z};
                j.x.c.j_2.e(endedArgs, "objects");
            }
        } else {
            for (PlayerListener playerListener : this.listeners) {
                playerListener.onReady(z);
            }
            Object[] readyArgs = {"ExoPlayVideo", "Ready to play. playWhenReady =  " + z};
            j.x.c.j_2.e(readyArgs, "objects");
        }
    }

    @Override
    public void onRepeatModeChanged(int mode) {
        n0.h(this, mode);
    }

    @Override
    public void onSeekProcessed() {
        n0.i(this);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean z) {
        n0.j(this, z);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, b.j.b.c.i1.g selections) {
        n0.m(this, trackGroupArray, selections);
    }

    @Override
    public void onIsPlayingChanged(boolean z) {
        n0.a(this, z);
    }

    @Override
    public void onLoadingChanged(boolean z) {
        n0.b(this, z);
    }

    @Override
    public void onPlaybackParametersChanged(l0 parameters) {
        n0.c(this, parameters);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        n0.g(this, reason);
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
    public void k(int width, int height) {
        q_2.a(this, width, height);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotation, float ratio) {
        q_2.b(this, width, height, rotation, ratio);
    }

    // Callbacks for playback progress of the shared player view
    public interface PlayerListener {
        void onFirstFrameRendered();

        void onError();

        void onBuffering();

        void onReady(boolean playWhenReady);

        void onComplete();

        void onStart();
    }

    /**
     * Used only as the lock for creating sharedCache.
     */
    public static final class Companion {
        public Companion(j.x.c.f marker) {
        }
    }
}
