/*
 * Binds a ConstraintLayout whose one required child is a divider. bind looks the divider up and
 * fails at once, naming the resource, when it is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.browser.oversea.R;

public final class OverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  public OverlayBinding(@NonNull ConstraintLayout rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds menu_button.xml: rootView must be its ConstraintLayout, holding the divider.
   */
  @NonNull
  public static OverlayBinding bind(@NonNull View rootView) {
    // findChildViewById searches below rootView and returns null when no view carries the id.
    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
    if (divider == null) {
      // getResourceName turns the int id into its full resource name for the message, so the error
      // points at the missing view.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.divider)));
    }
    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new OverlayBinding((ConstraintLayout) rootView, divider);
  }
}
