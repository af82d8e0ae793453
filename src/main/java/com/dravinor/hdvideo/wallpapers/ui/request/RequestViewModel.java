package com.dravinor.hdvideo.wallpapers.ui.request;

import app.settings.SettingsStore;
import app.network.fallback.ApiService;
import app.ui.base.viewmodel.BaseViewModel;

import j.x.c.Intrinsics;

/**
 * View model for the request screen.
 */
public final class RequestViewModel extends BaseViewModel {
    public final ApiService apiClient;
    public final SettingsStore storage;

    public String draftText;

    public RequestViewModel(ApiService apiClient, SettingsStore storage) {
        super();
        Intrinsics.e(apiClient, "apiClient");
        Intrinsics.e(storage, "storage");
        this.apiClient = apiClient;
        this.storage = storage;
        // The draft text starts from the email request kept in the settings store.
        this.draftText = this.storage.getEmailRequest();
    }

}
