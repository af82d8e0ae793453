/*
 * Abstract base for a contact form screen with email, subject and detailed-info inputs. A subclass
 * resolves the form's views and passes them in, and the constructor keeps the ones callers act on
 * as public final fields. The constructor only assigns and reads nothing from the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for the contact form. It keeps the app bar, back and submit buttons, the scroll container
 * and the three input layouts.
 */
public abstract class FragmentRequestBinding extends LayoutBinding {
  //views
  public final AppBarLayout appBarLayout;
  public final ImageButton backButton;
  public final TextInputLayout detailedInfoEDT;
  public final TextInputLayout emailEDT;
  public final MaterialButton submitButton;
  public final TextInputLayout subjectEDT;
  /**
   * Despite its name this is a LinearLayout; the subclass fills it from slot 5, the scrollView id.
   */
  public final LinearLayout scrollView;

  /**
   * The EDT parameters are TextInputLayouts stored under the Layout names. The labels, collapsing
   * toolbar and titleTv are not stored.
   */
  public FragmentRequestBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ImageButton backButton, CollapsingToolbarLayout collapsingToolbarLayout, TextInputLayout detailedInfoEDT, TextView detailedInfoLabel, TextInputLayout emailEDT, TextView emailLabel, LinearLayout scrollView, TextInputLayout subjectEDT, TextView subjectLabel, MaterialButton submitButton, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments mirror the parameter names; the subclass supplies them from slots 1, 3, 11, 7,
    // 12, 9 and 5.
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.detailedInfoEDT = detailedInfoEDT;
    this.emailEDT = emailEDT;
    this.submitButton = submitButton;
    this.subjectEDT = subjectEDT;
    this.scrollView = scrollView;
  }
}
