/*
 * A wallpaper service whose engines each wrap one VideoEngine. The engine forwards surface
 * creation, visibility changes and surface destruction to it in lifecycle order, and the
 * VideoEngine reaches back through weak references. storage is lateinit and is read when each
 * engine is constructed, so onCreateEngine must not run before injection or the access throws.
 */
package com.dravinor.hdvideo.wallpapers.services.wallpaper

import android.view.SurfaceHolder
import app.settings.SettingsStore
import app.wallpaper.engine.VideoEngine
import app.wallpaper.engine.VideoWallpaperService
import java.lang.ref.WeakReference

/**
 * The video live wallpaper. VideoWallpaperService injects storage in onCreate; each engine the
 * system asks for plays through a VideoEngine: the saved video when installed, the video selected
 * in the detail screen in the picker's preview.
 */
class LiveWallpaper : VideoWallpaperService() {
    lateinit var storage: SettingsStore

    override fun onCreateEngine(): Engine = VideoWallpaperEngine()

    /**
     * Hands the surface and visibility changes to the VideoEngine, which holds both this engine
     * and the surface only weakly.
     */
    inner class VideoWallpaperEngine : Engine() {
        // Each engine gets its own VideoEngine, so a preview engine and the installed one do not
        // share playback state.
        private val videoEngine = VideoEngine(this@LiveWallpaper, storage)

        init {
            videoEngine.engineRef = WeakReference(this)
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // The holder is stored before onSurfaceCreated, so holderRef is already set while that
            // call runs.
            videoEngine.holderRef = WeakReference(holder)
            videoEngine.onSurfaceCreated(holder)
            // A surface made again while shown (the old one was released) starts playing at once.
            if (isVisible) {
                videoEngine.setVisible(true)
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            videoEngine.setVisible(visible)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // The VideoEngine handles the destroyed surface first, the reference is cleared next,
            // and the system release in super runs last.
            videoEngine.onSurfaceDestroyed(holder)
            videoEngine.holderRef = null
            super.onSurfaceDestroyed(holder)
        }
    }

    /**
     * Keys of the data of a push message (FCMWorker).
     */
    object WallpaperKeys {
        /** The picture shown in the notification: a URL or a path on the app's server. */
        const val IMAGE = "IMAGE"
    }
}
