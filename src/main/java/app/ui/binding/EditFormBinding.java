/*
 * Inflates a dialog layout and exposes its two input fields together with their TextInputLayout
 * wrappers. inflate creates the tree and delegates to bind, which resolves every child id and
 * calls the constructor; bind can also be used on a tree that was inflated elsewhere. The
 * constructor takes eight views but stores only the root and the four input-related ones.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.talvono.browser.oversea.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvono.browser.oversea.view.DDUEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DDUEditText inputEditText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final DDUEditText confirmEditText;

    @NonNull
    public final TextInputLayout confirmLayout;

    public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView guideStartView,
            @NonNull TextView guideEndView, @NonNull TextView guideMidView,
            @NonNull DDUEditText inputEditText, @NonNull TextInputLayout inputLayout,
            @NonNull DDUEditText confirmEditText, @NonNull TextInputLayout confirmLayout) {
        this.rootView = rootView;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.confirmEditText = confirmEditText;
        this.confirmLayout = confirmLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, supplies layout parameters for the root, and attaching is done
    // separately below. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_add_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Argument positions follow the constructor signature: the three header views come first, then
    // the url field and its layout, then the name field and its layout. The root must be a
    // ConstraintLayout.
    return new EditFormBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.add_shortcut_title),
        rootView.findViewById(R.id.add_shortcut_cancel),
        rootView.findViewById(R.id.add_shortcut_confirm),
        rootView.findViewById(R.id.add_shortcut_url),
        rootView.findViewById(R.id.add_shortcut_url_layout),
        rootView.findViewById(R.id.add_shortcut_name),
        rootView.findViewById(R.id.add_shortcut_name_layout));
  }
}
