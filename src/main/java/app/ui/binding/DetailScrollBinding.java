/*
 * Gives typed access to a ScrollView-rooted layout holding a content frame, title and description
 * texts, a ShapeableImageView and a TextProgressBar. inflate builds fragment_browser_download_task
 * detached and optionally adds it to the parent. It then finds each child by id for the
 * constructor, which just stores the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvono.browser.oversea.view.TextProgressBar;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class DetailScrollBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextProgressBar progressBar;

  /**
   * contentLayout is stored as contentFrame and descText as descriptionText. The two TextView
   * arguments come title first, then description, and a swap would still compile.
   */
  public DetailScrollBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView descText, @NonNull ShapeableImageView imageView,
      @NonNull TextProgressBar progressBar) {
    this.rootView = rootView;
    this.contentFrame = contentLayout;
    this.titleText = titleText;
    this.descriptionText = descText;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScrollBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching happens on the next
    // line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.talvono.browser.oversea.R.layout.fragment_browser_download_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a ScrollView or the cast throws. The lookups run in constructor order, and
    // an id absent under root yields null for that field.
    return new DetailScrollBinding((ScrollView) root, root.findViewById(com.talvono.browser.oversea.R.id.content_frame),
        root.findViewById(com.talvono.browser.oversea.R.id.title_text), root.findViewById(com.talvono.browser.oversea.R.id.description_text),
        root.findViewById(com.talvono.browser.oversea.R.id.image_view), root.findViewById(com.talvono.browser.oversea.R.id.progress_bar));
  }
}
