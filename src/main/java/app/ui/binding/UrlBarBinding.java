/*
 * Holds typed references to a ConstraintLayout URL bar: a DDUEditText for input, a title text, a
 * divider and four ImageViews, stored by the constructor for direct access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvono.browser.oversea.view.DDUEditText;

import androidx.viewbinding.ViewBinding;

public final class UrlBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final DDUEditText urlEditText;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView secureIcon;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Four arguments are ImageViews (icon, clearButton, secureIcon and trailingIcon) and divider is
   * a plain View, so the compiler cannot catch a swap among them; keep the order shown here.
   */
  public UrlBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull View divider,
      @NonNull DDUEditText urlEditText, @NonNull ImageView clearButton,
      @NonNull ImageView secureIcon, @NonNull ImageView trailingIcon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.divider = divider;
    this.urlEditText = urlEditText;
    this.clearButton = clearButton;
    this.secureIcon = secureIcon;
    this.trailingIcon = trailingIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
