package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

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

    /**
     * Keeps a label and a Material linear progress indicator under one ConstraintLayout root.
     * Every field is final and marked non-null, so none may be passed as null.
     */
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

}
