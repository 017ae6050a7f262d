package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.talvono.browser.oversea.view.shortcut.ShortcutView;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a NestedScrollView root and a ShortcutView, both set once.
 */
public final class ShortcutPageBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ShortcutView shortcutView;

  public ShortcutPageBinding(@NonNull NestedScrollView rootView, @NonNull ShortcutView shortcutView) {
    this.rootView = rootView;
    this.shortcutView = shortcutView;
  }

  /**
   * Returns the scroll view root, not the shortcut view.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
