/*
 * Binds a ConstraintLayout holding a FrameLayout, a ShortcutView, a TabLayout and a ViewPager2.
 * inflate creates fragment_edit_shortcuts detached, adds it to the parent when asked and delegates
 * to bind. bind finds each child by id and passes the views to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.talvono.browser.oversea.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.talvono.browser.oversea.view.shortcut.ShortcutView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ShortcutView shortcutView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nothing in this binding links the TabLayout to this pager; that is left to the code that uses
   * the binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter names differ from the fields: bottomSheet becomes frameContainer, windowLayout
   * becomes shortcutView, topBar becomes tabLayout and topBarLabel becomes viewPager.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomSheet, @NonNull ShortcutView windowLayout,
      @NonNull TabLayout topBar, @NonNull ViewPager2 topBarLabel) {
    this.rootView = rootView;
    this.frameContainer = bottomSheet;
    this.shortcutView = windowLayout;
    this.tabLayout = topBar;
    this.viewPager = topBarLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params. The next line does the attaching, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_shortcuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout. Each edit_shortcuts id fills the constructor slot in
    // the same position, and an id not found under root is passed as null.
    return new TabPagerBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.edit_shortcuts_frame_container),
        rootView.findViewById(R.id.edit_shortcuts_shortcut_view),
        rootView.findViewById(R.id.edit_shortcuts_tab_layout),
        rootView.findViewById(R.id.edit_shortcuts_view_pager));
  }
}
