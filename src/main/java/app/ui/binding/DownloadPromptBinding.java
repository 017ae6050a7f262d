/*
 * Gives the download prompt's code typed fields for its icon, title, file name, main button and
 * close button. bind wraps a view already inflated. inflate builds download_prompt detached and
 * adds it to parent only when asked. Both end in the constructor, which looks up every child once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.talvono.browser.oversea.R;

/**
 * Binding of download_prompt.xml: icon, title, file name, the main action button and close.
 */
public final class DownloadPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Expects the prompt's LinearLayout root. A lookup for an id missing from it leaves that field
   * null.
   */
  private DownloadPromptBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.iconView = rootView.findViewById(R.id.icon_view);
    this.titleText = rootView.findViewById(R.id.title_text);
    this.contentText = rootView.findViewById(R.id.content_text);
    this.primaryButton = rootView.findViewById(R.id.primary_button);
    this.closeButton = rootView.findViewById(R.id.close_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static DownloadPromptBinding bind(@NonNull View view) {
    return new DownloadPromptBinding((LinearLayout) view);
  }

  @NonNull
  public static DownloadPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root rather than parent. Setting attachToParent
    // with a null parent throws.
    View root = inflater.inflate(R.layout.download_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new DownloadPromptBinding((LinearLayout) root);
  }
}
