/*
 * Abstract base for the settings screen. A subclass resolves thirteen views and passes them in,
 * and the constructor keeps five as public final fields: the back button, the contact and policy
 * rows, the reset block and the notification switch. Callers use these fields instead of id
 * lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dravinor.hdvideo.wallpapers.ui.custom.StatusBarView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Base binding for the settings screen, holding the views callers reach directly.
 */
public abstract class FragmentSettingsBinding extends LayoutBinding {
    public final ImageButton backButton;
    public final LinearLayout contactButton;
    public final SwitchMaterial notificationSwitch;
    /**
     * contactButton, policyItem and resetBlock are all LinearLayout rows, whatever their names
     * suggest; the subclass fills them from slots 5, 9 and 8.
     */
    public final LinearLayout policyItem;
    public final LinearLayout resetBlock;

    /**
     * The thirteen views must arrive in this order. FragmentSettingsBindingImpl fills each one from its
     * numbered slot, such as backButton from slot 3 and notificationSwitch from slot 7.
     */
    public FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout appBarLayout, LinearLayout aspectRatioView, ImageButton backButton, TextView chooseTv, LinearLayout contactButton, EditText editText, SwitchMaterial notificationSwitch, LinearLayout notificationSwitchBlock, LinearLayout policyItem, LinearLayout resetBlock, TextView restartBtn, StatusBarView statusBar, TextView titleTv) {
        // appBarLayout arrives typed as a ConstraintLayout, not an AppBarLayout, and is not
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.contactButton = contactButton;
        this.notificationSwitch = notificationSwitch;
        this.policyItem = policyItem;
        this.resetBlock = resetBlock;
    }
}
