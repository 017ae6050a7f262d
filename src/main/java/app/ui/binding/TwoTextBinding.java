/*
 * Inflates a two-label dialog layout and holds its root, title TextView and value TextView.
 * inflate builds the tree, attaches it when asked and finds both labels by id.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    public TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull TextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates dialog_two_text.xml. */
    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root layout parameters from the
        // parent without adding it. addView below needs a non-null parent.
        View root = inflater.inflate(com.talvono.browser.oversea.R.layout.dialog_two_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Title comes before value, matching the constructor.
        return new TwoTextBinding((ConstraintLayout) root, root.findViewById(com.talvono.browser.oversea.R.id.title_text),
                root.findViewById(com.talvono.browser.oversea.R.id.value_text));
    }
}
