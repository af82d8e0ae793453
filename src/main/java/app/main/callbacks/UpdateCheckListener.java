/*
 * Runs when the remote config fetch completes and may offer an update dialog. The version text
 * comes from AppConfig if set, else from the fetched remote value when the task succeeded, else it
 * is empty. Its leading number must exceed 19 for the dialog to show, and a "required" suffix
 * makes the update mandatory.
 */
package app.main.callbacks;

import com.dravinor.hdvideo.wallpapers.R;
import com.dravinor.hdvideo.wallpapers.ui.main.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;
import java.util.List;

import app.ads.views.ConfirmDialog;
import app.config.AppConfig;
import app.util.ViewUtils;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Offers an app update once the remote config has been fetched
 */
@SuppressWarnings("ALL")
public final class UpdateCheckListener<TResult> implements OnCompleteListener<Boolean> {
    /** The activity reference */
    public final MainActivity activity;

    public UpdateCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Boolean> it) {
        CharSequence latestVersionApp = !ViewUtils.isNullOrEmpty(AppConfig.config.getLatestVersion()) ? AppConfig.config.getLatestVersion() : it.isSuccessful() ? StringsKt.trim((CharSequence) FirebaseRemoteConfig.getInstance().getString("latest_version_app")).toString() : "";
        boolean check = latestVersionApp.length() > 0;
        boolean isMandatory = false;
        int versionCode = 0;
        if (check) {
            // The text is split on "_": "25_required" yields code 25 and a mandatory update, and
            // "25" alone gives an optional one. A non-numeric first part gives code 0, so no
            // dialog is shown, and "required" is matched case-sensitively.
            List versionName = StringsKt.split(latestVersionApp, new String[]{"_"}, false, 0);
            if (!versionName.isEmpty()) {
                Integer integer = StringsKt.toIntOrNull((String) versionName.get(0));
                versionCode = integer != null ? integer.intValue() : 0;
                String suffix = (String) CollectionsKt.getOrNull(versionName, 1);
                isMandatory = suffix != null ? StringsKt.contains(suffix, "required", false) : false;
            }
            if (versionCode > 19 && !activity.isFinishing()) {
                String newPackage = !ViewUtils.isNullOrEmpty(AppConfig.config.getPackageName()) ? AppConfig.config.getPackageName() : StringsKt.trim((CharSequence) FirebaseRemoteConfig.getInstance().getString("update_pkg_name_key")).toString();
                // An optional update points at this app's own package; only a mandatory one uses
                // the configured package name.
                if (!isMandatory) {
                    newPackage = activity.getPackageName();
                }
                String title = isMandatory ? activity.getString(R.string.title_dialog_app_die) : activity.getString(R.string.title_dialog_update_app, new Object[]{activity.getString(R.string.app_name)});
                NoOpAction onDismissAction = NoOpAction.INSTANCE;
                // For a mandatory update the seventh argument is false and the dismiss action is
                // null; the update action opens the store page of newPackage through
                // SavedPathAction.
                ConfirmDialog.launcher.show(activity.getSupportFragmentManager(), title, null, false, activity.getString(R.string.skip), activity.getString(R.string.update), !isMandatory, false, 0, null, Collections.emptyList(), NoOpAction.INSTANCE, isMandatory ? null : onDismissAction, new SavedPathAction(newPackage));
            }
        }
    }
}
