package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of ai_banner_view.xml: the frame of the search dialog's AI banner.
 */
public final class AiBannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AiBannerViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiBannerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AiBannerViewBinding((FrameLayout) rootView);
  }
}
