/*
 * Handles the Boolean outcome of setting a wallpaper from the editor. On false it only posts a
 * failure message. On true it records a tracking event and posts success. It then resets the
 * scenario index, schedules the last-changed worker, may cancel the periodic wallpaper-change work
 * and finally shows an ad.
 */
package app.ui.editor.support;

import android.os.Build;

import com.dravinor.hdvideo.wallpapers.App;
import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.services.worker.LastTimeChangedWallpaperWorker;
import com.dravinor.hdvideo.wallpapers.services.worker.PeriodicWallpaperChangeWorker;
import com.dravinor.hdvideo.wallpapers.services.log.SettingEvent;
import com.dravinor.hdvideo.wallpapers.services.log.TrackingHelper;
import com.dravinor.hdvideo.wallpapers.ui.editor.EditorViewModel;

import app.ads.admob.AdManager;
import app.wallpaper.WallpaperSetter.SetTarget;

import androidx.work.impl.WorkManagerImpl;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Reflection;

public final class EditorWallpaperResultConsumer<T> implements Consumer {
    public final EditorViewModel viewModel;
    public final SetTarget target;

    @Override
    public void accept(Object o) {
        Boolean check = (Boolean) o;
        if (check) {
            TrackingHelper.INSTANCE.recordEvent(SettingEvent.OpenAndSetLocalFile);
            viewModel.postEvent(R.string.setting_wallpaper_success);
            // A set wallpaper starts the reminders over, as a set from the detail screen does.
            viewModel.storage.setScenarioChangedWallpaperIndex(0);
            LastTimeChangedWallpaperWorker.Companion.scheduleNextRun();
            // On Android N and later, the periodic work is cancelled only when auto change is on
            // and it would touch the screen that was just set. Below N it is cancelled without
            // checking either.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (viewModel.storage.isAutoChangeOn()) {
                    // A missing stored screen type skips the cancel decision entirely, so the
                    // periodic work keeps running.
                    Number type = (Integer) viewModel.storage.getStorageValue("wallpaper_screen_type", Reflection.getOrCreateKotlinClass(int.class));
                    if (type != null) {
                        int typeValue = type.intValue();
                        SetTarget staticWallpaperTarget;
                        // Stored type 2 maps to LOCK, 3 maps to BOTH, and any other value maps to
                        // HOME.
                        if (typeValue != 2) {
                            if (typeValue != 3) {
                                staticWallpaperTarget = SetTarget.HOME;
                            } else {
                                staticWallpaperTarget = SetTarget.BOTH;
                            }
                        } else {
                            staticWallpaperTarget = SetTarget.LOCK;
                        }
                        // The periodic changer would overwrite the screen that was just set.
                        if (staticWallpaperTarget == SetTarget.BOTH || target == SetTarget.BOTH || staticWallpaperTarget == target) {
                            // For example, stored type 2 (LOCK) with target HOME keeps the work,
                            // while type 2 with target LOCK or BOTH cancels it.
                            WorkManagerImpl.getInstance(App.getInstance()).cancelUniqueWork(PeriodicWallpaperChangeWorker.TASK_NAME);
                        }
                    }
                }
            } else {
                WorkManagerImpl.getInstance(App.getInstance()).cancelUniqueWork(PeriodicWallpaperChangeWorker.TASK_NAME);
            }
            // The ad is shown only on the success path, after all scheduling and cancelling is
            // done.
            AdManager.showAd(AdManager.instance, true, viewModel.tag, null, 4);
        } else {
            viewModel.postEvent(R.string.setting_wallpaper_failed);
        }
    }

    public EditorWallpaperResultConsumer(EditorViewModel viewModel, SetTarget target) {
        this.viewModel = viewModel;
        this.target = target;
    }
}
