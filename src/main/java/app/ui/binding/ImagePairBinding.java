/*
 * Gives typed access to a LinearLayout holding two image buttons. inflate creates it, optionally
 * attaches it, then finds both children by id for the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.talvono.browser.oversea.R;

public final class ImagePairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView forwardButton;

  /**
   * firstImage becomes backButton and secondImage becomes forwardButton. Both are ImageViews, so
   * passing them swapped would compile and invert the buttons.
   */
  public ImagePairBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
    this.rootView = rootView;
    this.backButton = firstImage;
    this.forwardButton = secondImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates menu_external_bottom_bar.xml, the back and forward buttons in a row.
   */
  @NonNull
  public static ImagePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent supplying layout params, so the same steps serve both attach
    // modes. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_external_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a LinearLayout. back_button fills the first image slot and forward_button
    // the second.
    return new ImagePairBinding((LinearLayout) root, root.findViewById(R.id.back_button),
        root.findViewById(R.id.forward_button));
  }
}
