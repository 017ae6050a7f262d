package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talvono.browser.oversea.view.TabCounter;
import com.talvono.browser.oversea.view.menu.MenuButton;

import androidx.viewbinding.ViewBinding;

/**
 * Final view references for the toolbar menu row, fixed at construction.
 */
public final class BrowserToolbarMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final MenuButton menuButton;

  @NonNull
  public final TabCounter tabCounter;

  /**
   * Arguments are positional. Three of them share the ImageView type, so a swapped order still
   * compiles but binds the wrong views.
   */
  public BrowserToolbarMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView forwardButton, @NonNull ImageView menuLayout,
      @NonNull MenuButton menuButton, @NonNull TabCounter tabCounter) {
    this.rootView = rootView;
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
