package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The browser screen's hint area, held by BrowserFragmentBinding; its only view is its root.
 */
public final class HintBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public HintBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
