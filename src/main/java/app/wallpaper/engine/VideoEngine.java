/*
 * Plays a looping video on the wallpaper surface with ExoPlayer. setVisible(true) builds the
 * player lazily once a surface holder and a visible wallpaper engine are both reachable. It then
 * picks the video through resolveVideoUri and prepares a new progressive media source only when
 * the source differs from currentSource. setVisible(false) stops the player and clears
 * currentSource, and onSurfaceDestroyed releases the player and clears both fields, so the next
 * show starts fresh. The player and currentSource are shared state guarded by synchronizing on
 * this engine, and VideoPlayerListener also clears currentSource when playback fails.
 */
package app.wallpaper.engine;

import android.content.Context;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.config.ApiResultHandler;
import app.util.ViewUtils;
import app.settings.SettingsStore;
import app.ads.views.SoundChoiceDialog;
import app.detail.ui.BackgroundFragment;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.dravinor.hdvideo.wallpapers.data.model.WallpaperModel;
import com.dravinor.hdvideo.wallpapers.services.log.DataEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Engine of wallpaper, which plays video.
 */
public final class VideoEngine extends BaseVideoEngine {

    /**
     * Only checks the holder and records a tracking event; the player is built later, in
     * setVisible.
     */
    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        TrackingHelper.INSTANCE.recordEvent(DataEvent.VideoEngineConstructed);
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Locks the same monitor as setVisible, so a release cannot interleave with building or
        // preparing the player.
        synchronized (this) {
            try {
                SimpleExoPlayer currentPlayer = this.player;
                // The instanceof test also rejects null, so a missing player simply skips the
                // release.
                if (currentPlayer instanceof SimpleExoPlayer) {
                    currentPlayer.release();
                }
                // Clearing both fields makes the next visible call build a new player and reload
                // the source instead of touching a released one.
                this.currentSource = null;
                this.player = null;
            } catch (Exception exception) {
            }
        }
    }

    /**
     * A hidden call stops the player but keeps the instance for reuse. A visible call acts only if
     * the holder is still reachable and the wallpaper engine reports itself visible; otherwise it
     * does nothing.
     */
    @Override
    public void setVisible(boolean visible) {
        SurfaceHolder holder = null;

        if (visible) {
            synchronized (this) {
                WeakReference<SurfaceHolder> weakRef = this.holderRef;
                if (weakRef != null) {
                    holder = weakRef.get();
                }
                if (holder != null) {
                    WeakReference<WallpaperService.Engine> wallEngine = this.engineRef;
                    boolean engineVisible;
                    WallpaperService.Engine engine;
                    // A wallpaper engine that has been garbage-collected counts as not visible, so
                    // no player is built and nothing is prepared.
                    if (wallEngine != null && (engine = wallEngine.get()) != null) {
                        engineVisible = engine.isVisible();
                    } else {
                        engineVisible = false;
                    }
                    if (engineVisible) {
                        // One player is created and then reused across visibility changes until
                        // onSurfaceDestroyed sets the field back to null.
                        if (this.player == null) {
                            SimpleExoPlayer newPlayer = new SimpleExoPlayer.Builder(this.context).build();
                            newPlayer.setVideoSurfaceHolder(holder);
                            boolean soundEnabled;
                            // Preview takes sound from SoundChoiceDialog.soundEnabled, while the
                            // installed wallpaper follows the user's sound setting.
                            if (isPreviewMode()) {
                                soundEnabled = SoundChoiceDialog.soundEnabled;
                            } else {
                                soundEnabled = this.storage.isSoundVideo();
                            }
                            // Volume is either 0 (muted) or 1 (full level), with nothing in
                            // between.
                            float volume = 0.0f;
                            if (soundEnabled) {
                                volume = 1.0f;
                            }
                            newPlayer.setVolume(volume);
                            // REPEAT_MODE_ONE loops the single video endlessly.
                            newPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
                            // The listener keeps this engine so it can clear currentSource when
                            // playback fails.
                            newPlayer.addListener(new VideoPlayerListener(this, holder));
                            this.player = newPlayer;
                        }

                        try {
                            // resolveVideoUri returns null when its key matches currentSource,
                            // which sends control to the resume branch below.
                            Uri uri = resolveVideoUri();
                            String uriString = String.valueOf(uri);
                            // By this point resolveVideoUri has already replaced currentSource
                            // with its own key, so the comparison is against that key.
                            if (uri == null || Intrinsics.areEqual(this.currentSource, uriString)) {
                                // Same source is already loaded, just resume playback.
                                SimpleExoPlayer currentPlayer = this.player;
                                if (currentPlayer != null) {
                                    currentPlayer.setPlayWhenReady(true);
                                }
                            } else {
                                DataSource.Factory dataSourceFactory;
                                if (StringsKt.startsWith(uriString, "content://", false)) {
                                    dataSourceFactory = new UriDataSourceFactory(uri);
                                } else {
                                    dataSourceFactory = FallbackDataSourceFactory.INSTANCE;
                                }
                                DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                                // DUMMY provides no DRM sessions, so the media is played without
                                // DRM support.
                                DrmSessionManager drmSessionManager = DrmSessionManager.DUMMY;
                                DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
                                // A progressive source reads a single media file through the
                                // default extractors and retries failed loads under the default
                                // error policy.
                                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setDrmSessionManager(drmSessionManager).setLoadErrorHandlingPolicy(loadErrorPolicy).createMediaSource(uri);
                                SimpleExoPlayer currentPlayer = this.player;
                                if (currentPlayer instanceof SimpleExoPlayer) {
                                    // Playback starts once the media is buffered. currentSource is
                                    // set to the URI string only after prepare has been called on
                                    // a real player.
                                    currentPlayer.prepare(mediaSource);
                                    currentPlayer.setPlayWhenReady(true);
                                    this.currentSource = uriString;
                                }
                                Object[] logArgs = new Object[]{"setDataSource", String.valueOf(uri)};
                                Intrinsics.checkNotNullParameter(logArgs, "objects");
                            }
                        } catch (Exception exception) {
                            // A failure while resolving or preparing the source ends the call here
                            // without rethrowing, and the player keeps its previous state.
                            Object[] objArray = new Object[]{exception.getMessage()};
                            Intrinsics.checkNotNullParameter(objArray, "objects");
                        }
                    }
                }
            }
            return;
        }
        // stop(true) resets the player and drops its media. Clearing currentSource then makes the
        // next visible call prepare the source again instead of resuming.
        synchronized (this) {
            try {
                SimpleExoPlayer currentPlayer = this.player;
                if (currentPlayer instanceof SimpleExoPlayer) {
                    currentPlayer.stop(true);
                }
                this.currentSource = null;
            } catch (Exception exception) {
            }

        }

        return;

    }

    /**
     * Resolves the video to play and returns null when it is already the current source.
     */
    public final Uri resolveVideoUri() {
        Uri uri;
        // The pair's second element is the wallpaper picked for preview; a null pair leaves
        // wallpaper null and the path unset.
        Pair wallpaperPair = BackgroundFragment.pendingResult;

        WallpaperModel wallpaper = null;
        if (wallpaperPair != null) {
            wallpaper = (WallpaperModel) wallpaperPair.getSecond();
        }

        String path = null;
        // In preview the path comes from the pending wallpaper: its URL when it is stored locally,
        // otherwise its cached full video. The installed wallpaper instead reads the saved path
        // from settings.
        if (isPreviewMode()) {
            if (wallpaper != null) {
                if (wallpaper.isFromLocalStorage()) {
                    path = wallpaper.getUrl();
                } else {
                    path = wallpaper.getPathCacheFullVideo();
                }
            }
        } else {
            path = storage.getString("key_save_video_path");
        }

        String pathString = path;
        // A null path is replaced by an empty string because the File constructor throws
        // NullPointerException on null.
        if (path == null) {
            pathString = "";
        }
        File videoFile = new File(pathString);

        String key;
        // An existing file becomes a file URI keyed by ViewUtils.getFileKey; anything else is
        // parsed as a URI string and keyed by ApiResultHandler.getUriKey.
        if (videoFile.exists()) {
            uri = Uri.fromFile(videoFile);

            if (uri != null) {
                key = ViewUtils.getFileKey(videoFile);
            } else {
                uri = null;
                key = null;
            }
        } else {
            uri = Uri.parse(path);

            if (uri != null) {
                key = ApiResultHandler.getUriKey(uri);
            } else {
                uri = null;
                key = null;
            }
        }

        BasePlayer currentPlayer;

        String keyString = this.currentSource;
        // A matching key means the media is already loaded. A paused player is told to play, and
        // null is returned so setVisible does not prepare it again. For example, with key k
        // stored, a second call that yields k returns null.
        if (keyString != null && Intrinsics.areEqual(keyString, key)) {
            if (uri != null) {
                currentPlayer = this.player;
                if (currentPlayer != null) {
                    SimpleExoPlayer activePlayer = this.player;
                    if (activePlayer instanceof SimpleExoPlayer) {
                        if (!currentPlayer.isPlaying()) {
                            activePlayer.setPlayWhenReady(true);
                        }
                    }
                }
            }
            uri = null;
        }
        // currentSource takes the new key on each call, so a following call that resolves the same
        // file returns null.
        this.currentSource = key;
        return uri;
    }

    public VideoEngine(Context context, SettingsStore storage) {
        super(context, storage);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(storage, "storage");
    }

    /**
     * Null until the first visible call and again after onSurfaceDestroyed; read and written only
     * while holding this engine's monitor.
     */
    public SimpleExoPlayer player;
    /**
     * Identifies the loaded media, or is null when nothing is loaded. It holds a key after
     * resolveVideoUri and the URI string after prepare.
     */
    public String currentSource;
}
