/*
 * Keeps a required SettingsStore and a mutable tag string; construction throws when the store is
 * null, and the class does no other work.
 */
package com.dravinor.hdvideo.wallpapers.ui.editor;

import app.settings.SettingsStore;
import app.ui.base.viewmodel.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class EditorViewModel extends BaseViewModel {
    public final SettingsStore storage;

    public String tag = "EditorViewModel";

    public EditorViewModel(SettingsStore storage) {
        Intrinsics.checkNotNullParameter(storage, "storage");
        this.storage = storage;
    }

}
