/*
 * Holds typed references to a ConstraintLayout toolbar with back and forward ImageViews, a
 * MenuButton, a TabCounter and a divider, all handed in already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvono.browser.oversea.view.TabCounter;
import com.talvono.browser.oversea.view.menu.MenuButton;

import androidx.viewbinding.ViewBinding;

public final class ToolbarTabsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final MenuButton menuButton;

  @NonNull
  public final TabCounter tabCounter;

  /**
   * The argument order is fixed, with menuLayout second, before divider. backButton and
   * forwardButton are both ImageViews, so swapping them compiles but reverses the buttons.
   */
  public ToolbarTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout menuLayout, @NonNull View divider,
      @NonNull ImageView backButton, @NonNull ImageView forwardButton,
      @NonNull MenuButton menuButton, @NonNull TabCounter tabCounter) {
    this.rootView = rootView;
    this.divider = divider;
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.menuButton = menuButton;
    this.tabCounter = tabCounter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
