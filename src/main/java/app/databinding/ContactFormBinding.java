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
public abstract class ContactFormBinding extends ViewDataBinding {
  //views
  public final AppBarLayout appBarLayout;
  public final ImageButton backButton;
  public final TextInputLayout detailedInfoLayout;
  public final TextInputLayout emailLayout;
  public final MaterialButton submitButton;
  public final TextInputLayout subjectLayout;
  public final LinearLayout scrollView;

  /**
   * The EDT parameters are TextInputLayouts stored under the Layout names. The labels, collapsing
   * toolbar and titleTv are not stored.
   */
  public ContactFormBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ImageButton backButton, CollapsingToolbarLayout collapsingToolbarLayout, TextInputLayout detailedInfoEDT, TextView detailedInfoLabel, TextInputLayout emailEDT, TextView emailLabel, LinearLayout scrollView, TextInputLayout subjectEDT, TextView subjectLabel, MaterialButton submitButton, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.detailedInfoLayout = detailedInfoEDT;
    this.emailLayout = emailEDT;
    this.submitButton = submitButton;
    this.subjectLayout = subjectEDT;
    this.scrollView = scrollView;
  }
}
