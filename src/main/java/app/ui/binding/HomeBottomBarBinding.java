/*
 * Gives the home screen's bottom bar code typed fields for its home, game, AI and search controls,
 * the tab counter and the menu button. inflate builds home_bottom_bar detached and adds it to
 * parent only when asked. The constructor then looks up each child once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.view.TabCounter;
import com.talvono.browser.oversea.view.menu.MenuButton;

/**
 * Binding of home_bottom_bar.xml: home, game, AI, search (icon and label), tab counter and menu.
 */
public final class HomeBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView toolbarIcon;

  @NonNull
  public final TextView toolbarLabel;

  @NonNull
  public final TabCounter tabCounter;

  @NonNull
  public final MenuButton menuButton;

  /**
   * findViewById takes its type from each field, so a view of another class under one of these ids
   * throws ClassCastException here.
   */
  private HomeBottomBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.homeButton = rootView.findViewById(R.id.home_button);
    this.ivGame = rootView.findViewById(R.id.iv_game);
    this.ivAi = rootView.findViewById(R.id.iv_ai);
    this.toolbarIcon = rootView.findViewById(R.id.toolbar_icon);
    this.toolbarLabel = rootView.findViewById(R.id.toolbar_label);
    this.tabCounter = rootView.findViewById(R.id.tab_counter);
    this.menuButton = rootView.findViewById(R.id.menu_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrowed to LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static HomeBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own LinearLayout root, which the cast needs. Setting
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.home_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new HomeBottomBarBinding((LinearLayout) root);
  }
}
