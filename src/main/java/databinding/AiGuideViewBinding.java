package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of ai_guide_view.xml: the frame the AI guide is drawn in.
 */
public final class AiGuideViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AiGuideViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiGuideViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AiGuideViewBinding((FrameLayout) rootView);
  }
}
