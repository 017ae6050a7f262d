/*
 * Gives the screenshot screen's code typed fields for its top row (revert, title, crop and normal
 * labels), the ViewPager2 of pages and the edit, share and delete buttons. inflate builds
 * fragment_screenshot detached and adds it to parent only when asked. The constructor then looks
 * up each child once.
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
import androidx.viewpager2.widget.ViewPager2;

import com.talvono.browser.oversea.R;

/**
 * Binding of fragment_screenshot.xml: the revert button, title and the crop/normal labels on top,
 * the page pager, and the edit, share and delete buttons below.
 */
public final class ScreenshotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView revert;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView cropLabel;

  @NonNull
  public final TextView normalLabel;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ImageView deleteButton;

  /**
   * Every lookup searches below the LinearLayout root, so the constructor must receive the
   * layout's root itself, not its parent.
   */
  private ScreenshotBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.revert = rootView.findViewById(R.id.revert);
    this.title = rootView.findViewById(R.id.title);
    this.cropLabel = rootView.findViewById(R.id.crop_label);
    this.normalLabel = rootView.findViewById(R.id.normal_label);
    this.pager = rootView.findViewById(R.id.pager);
    this.editButton = rootView.findViewById(R.id.edit_button);
    this.shareButton = rootView.findViewById(R.id.share_button);
    this.deleteButton = rootView.findViewById(R.id.delete_button);
  }

  /**
   * Returns the narrower LinearLayout type, which the interface's View return type allows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root. Setting attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ScreenshotBinding((LinearLayout) root);
  }
}
