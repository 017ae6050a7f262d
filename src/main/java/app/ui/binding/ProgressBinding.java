/*
 * Binds the progress layout: a ConstraintLayout root with a text view and a
 * LinearProgressIndicator. The one-argument inflate forwards to the three-argument form with no
 * parent, which inflates the layout and hands the root to bind. bind checks each required child
 * and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.browser.oversea.R;

/**
 * Stores a binding class object for a specific layout file, implementing the [ItemBinding] interface.
 */
public final class ProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView textView;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    public ProgressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
                           @NonNull LinearProgressIndicator progressIndicator) {
        this.root = rootView;
        this.textView = textView;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot build parent layout params, so the root's own
        // layout attributes are not applied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressBinding bind(@NonNull View rootView) {
        // id holds the id being checked at each step, so after a break it names the view that was
        // missing.
        int id;
        // The labeled block lets any failed lookup jump to the shared error path below. For
        // example, if both children are missing, the first check breaks with id set to
        // progressIndicator, so the message names it rather than textView.
        missingId: {
            id = R.id.progressIndicator;
            LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the root must be a ConstraintLayout or this
            // cast throws.
            return new ProgressBinding((ConstraintLayout) rootView, textView, progressIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
