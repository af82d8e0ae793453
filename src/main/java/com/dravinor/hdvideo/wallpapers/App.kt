/*
 * Sets up the process-wide state before any screen runs: the static instance that ImageLoader and
 * ViewUtils read, the screen info, the activity tracker and the attribution SDK. WorkManager takes
 * its configuration from this class, so workers are built by the injected factory.
 */
package com.dravinor.hdvideo.wallpapers

import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.ads.core.InjectedApplication
import app.config.ScreenInfo
import app.lifecycle.ActivityLifecycleTracker
import app.settings.SettingsStore
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig

/**
 * The application: the component injects the settings store and the worker factory, which
 * WorkManager uses to build the workers.
 */
class App : InjectedApplication(), Configuration.Provider {

    lateinit var localStorage: SettingsStore

    lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        // Set before super.onCreate, so code that runs there can already use instance and
        // getAppContext.
        instance = this
        ScreenInfo.init(this)
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.INSTANCE)
        // ActivityLifecycleTracker's Adjust.onResume/onPause need the SDK started here.
        Adjust.onCreate(AdjustConfig(this, getString(R.string.adjust_app_token), AdjustConfig.ENVIRONMENT_SANDBOX))
    }

    /**
     * Reads workerFactory, so WorkManager must not be set up before injection has filled it.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()

    companion object {
        @JvmStatic
        lateinit var instance: App

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext
    }
}
