/*
 * Gives typed access to a bottom toolbar row. inflate builds the row detached, optionally adds it
 * to the given parent, then looks up each child by id and passes the views to the constructor,
 * which only stores them. getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.view.TabCounter;
import com.talvono.browser.oversea.view.menu.MenuButton;

import androidx.viewbinding.ViewBinding;

public final class BrowserToolbarMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final MenuButton menuButton;

  @NonNull
  public final TabCounter tabCounter;

  /**
   * The fourth argument, named menuLayout, is stored in homeButton, and inflate passes the
   * home_button view in that slot. The first three ImageView arguments share a type, so a swapped
   * order compiles silently.
   */
  public BrowserToolbarMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView forwardButton, @NonNull ImageView menuLayout,
      @NonNull MenuButton menuButton, @NonNull TabCounter tabCounter) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.homeButton = menuLayout;
    this.menuButton = menuButton;
    this.tabCounter = tabCounter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates menu_browser_bottom_bar.xml: back, forward, home, tab counter and menu in a row.
   */
  @NonNull
  public static BrowserToolbarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while the root stays detached, so the binding is created the same way whether or not it is
    // attached next.
    View root = inflater.inflate(R.layout.menu_browser_bottom_bar, parent, false);
    // Attaching is done by hand after inflation, so with attachToParent true the caller must
    // supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException. The
    // findViewById results go straight to the constructor in its parameter order, and any id not
    // found under root arrives as null.
    return new BrowserToolbarMenuBinding((LinearLayout) root, root.findViewById(R.id.back_button),
        root.findViewById(R.id.forward_button), root.findViewById(R.id.home_button),
        root.findViewById(R.id.menu_button), root.findViewById(R.id.tab_counter));
  }
}
