/*
 * Binds a NestedScrollView page that holds a single ShortcutView. inflate creates
 * fragment_shortcut_page detached, adds it to the parent when asked, then delegates to bind, which
 * casts the root and finds the ShortcutView by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.talvono.browser.oversea.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.talvono.browser.oversea.view.shortcut.ShortcutView;

import androidx.viewbinding.ViewBinding;

public final class ShortcutPageBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ShortcutView shortcutView;

  public ShortcutPageBinding(@NonNull NestedScrollView rootView, @NonNull ShortcutView shortcutView) {
    this.rootView = rootView;
    this.shortcutView = shortcutView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortcutPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attachment is done on the next line, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_shortcut_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both entry points end here, so the lookup lives in one place.
    return bind(root);
  }

  @NonNull
  public static ShortcutPageBinding bind(@NonNull View rootView) {
    // The root must be a NestedScrollView or the cast throws. If the shortcut_page_shortcut_view
    // id is not found, shortcutView is null.
    return new ShortcutPageBinding((NestedScrollView) rootView,
        rootView.findViewById(R.id.shortcut_page_shortcut_view));
  }
}
