/*
 * Observes a Boolean startup check. On true it starts language setup if the stored country still
 * equals the default, dismisses any open ConfirmDialog, loads the config and schedules an ad after
 * 5000 ms with the flag shown. On false it shows the connection dialog.
 */
package app.main.callbacks;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;
import com.dravinor.hdvideo.wallpapers.ui.main.MainViewModel;

import java.util.Objects;

import app.ads.views.ConfirmDialog;
import app.ads.admob.AdManager;
import app.config.AppConfig;

import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Continues the startup when the check succeeds, otherwise shows the connection dialog
 */
@SuppressWarnings("ALL")
public final class StartupDialogObserver<T> implements Observer {
    /** The activity reference */
    public final MainActivity activity;

    public StartupDialogObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        Boolean it = (Boolean) obj;
        if (it) {
            MainViewModel model = this.activity.getViewModel();
            String country = model.localStorage.getCountry();
            // Language setup is launched in the view model's scope, so it is cancelled along with
            // the view model, and its errors go to languageErrorHandler.
            if (Objects.equals(country, AppConfig.defaultCountry)) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), InitLanguageCoroutineKt.languageErrorHandler, CoroutineStart.DEFAULT, (scope, continuation) -> InitLanguageCoroutineKt.initLanguage(model, continuation));
            }
            MainActivity host = this.activity;
            synchronized (host) {
                try {
                    // The lookup runs under the activity's monitor, and any exception is swallowed
                    // so a missing dialog cannot stop startup; dismissAllowingStateLoss still
                    // works after the state is saved.
                    DialogFragment dialog = (ConfirmDialog) host.findFragment(Reflection.getOrCreateKotlinClass(ConfirmDialog.class), host.dialogTag);
                    if (dialog != null) {
                        dialog.dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                }
            }
            this.activity.getViewModel().loadConfig();
            AdManager.instance.scheduleDelayedShow(5000L, true);
        } else {
            this.activity.showConnectionDialog(null);
        }
    }

}
