/*
 * Gives dialog code typed access to confirm_dialog's heading, scrolling message, detail line and
 * two buttons. Either inflate builds the layout detached. The constructor then casts the root and
 * looks up each child once, so the fields stay fixed for the binding's life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvono.browser.oversea.R;

/**
 * Binding of confirm_dialog.xml: heading, scrolling message, detail line and the cancel and confirm buttons.
 */
public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  /**
   * The root must be the layout's LinearLayout itself, since every lookup searches below it.
   */
  private ConfirmDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.headingText = rootView.findViewById(R.id.heading_text);
    this.scrollView = rootView.findViewById(R.id.scroll_view);
    this.messageText = rootView.findViewById(R.id.message_text);
    this.detailText = rootView.findViewById(R.id.detail_text);
    this.confirmButton = rootView.findViewById(R.id.confirm_button);
    this.cancelButton = rootView.findViewById(R.id.cancel_button);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, for callers that place it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent, which the cast needs.
    // Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ConfirmDialogBinding((LinearLayout) root);
  }
}
