/*
 * Inflates the promotion layout and keeps its root frame and the image inside it, which the
 * constructor finds by id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvono.browser.oversea.R;

/**
 * Binding of promotion_view.xml: the floating promotion's image.
 */
public final class PromotionViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  private PromotionViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.image = rootView.findViewById(R.id.image);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that the parent's layout params still
    // apply, and it is added to the parent by hand only when asked. The root must be a
    // FrameLayout, or the cast below throws ClassCastException.
    View root = inflater.inflate(R.layout.promotion_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new PromotionViewBinding((FrameLayout) root);
  }
}
