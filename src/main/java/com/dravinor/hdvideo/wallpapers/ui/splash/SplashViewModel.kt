package com.dravinor.hdvideo.wallpapers.ui.splash

import app.network.fallback.ApiService
import app.settings.SettingsStore
import app.ui.base.viewmodel.BaseViewModel
import com.dravinor.hdvideo.wallpapers.di.storage.database.AppDatabase

/**
 * The splash screen's view model. The splash itself waits on the activity's MainViewModel for the
 * config, so this one only holds what SplashViewModelFactory gives it.
 */
class SplashViewModel(
    private val apiClient: ApiService,
    private val localStorage: SettingsStore,
    private val database: AppDatabase
) : BaseViewModel()
