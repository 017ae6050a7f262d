/*
 * Inflates an input row layout without a parent and exposes its icon, title, edit field, clear
 * icon and two text buttons. inflate finds five children and passes them to the constructor, which
 * then looks up three more views under the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.view.DDUEditText;

import androidx.viewbinding.ViewBinding;

/**
 * Icon and input row.
 */
public final class InputRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final DDUEditText inputEditText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView positiveButton;

    public InputRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView warningView,
            @NonNull ImageView iconView, @NonNull TextView titleText,
            @NonNull DDUEditText inputEditText, @NonNull TextView confirmIconView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.inputEditText = inputEditText;
        this.titleText = titleText;
        // These three views are found on rootView after the parameters are stored, so the
        // constructor needs a root that already contains their ids.
        this.clearIcon = rootView.findViewById(R.id.clear_icon);
        this.cancelButton = rootView.findViewById(R.id.cancel_button);
        this.positiveButton = rootView.findViewById(R.id.positive_button);
    }

    /** Inflates layout input_row (the rename dialog's content). */
    @NonNull
    public static InputRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater cannot generate layout parameters for the root. The
        // caller attaches the returned root wherever it is shown.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.input_row, null, false);
        // Arguments follow the constructor: root, warning view, icon, title, edit text, confirm
        // icon.
        return new InputRowBinding(root, root.findViewById(R.id.warning_view),
                root.findViewById(R.id.icon_view), root.findViewById(R.id.title_text),
                root.findViewById(R.id.input_edit_text), root.findViewById(R.id.confirm_icon_view));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
