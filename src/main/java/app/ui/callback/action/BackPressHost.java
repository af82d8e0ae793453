/*
 * Lets fragments and dialogs reach the hosting activity through an interface rather than a
 * concrete activity class. getCurrentFocus and getSystemService have Activity's signatures, so an
 * implementing Activity fulfils them with its inherited methods.
 */
package app.ui.callback.action;

import android.view.View;

import androidx.annotation.Nullable;

import app.ui.backpress.BaseFragment;
import app.ui.callback.Navigation;

/**
 * The activity the fragments and dialogs talk to: its screen navigation, the fragment showing its
 * content, the loading dialog, back handling and the soft keyboard. getCurrentFocus and
 * getSystemService are the Activity's own.
 */
public interface BackPressHost {

    /**
     * The navigation that stacks screens over the activity's content.
     */
    Navigation getNavigator();

    /**
     * The fragment whose content shows now, told through onContentShown when a dialog over it
     * goes away; null when there is none.
     */
    @Nullable
    BaseFragment contentController();

    /**
     * Dismisses the loading dialog that ViewUtils.showLoading shows under ViewUtils.LOADING_TAG.
     */
    void hideLoading();

    /**
     * Goes back as the back key would. source is whoever asks, or null.
     */
    void performBack(@Nullable Object source);

    /**
     * Shows the soft keyboard for view, or for the focused view when view is null.
     */
    void showKeyboard(@Nullable View view);

    @Nullable
    View getCurrentFocus();

    /**
     * As with Context.getSystemService, an unknown name gives null.
     */
    Object getSystemService(String name);
}
