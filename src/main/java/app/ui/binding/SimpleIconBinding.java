/*
 * Holds a ConstraintLayout root with one ImageView and one TextView, both passed in by the caller.
 * The class only stores them and returns the root from getRoot, so finding the views stays with
 * whoever builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Icon and label row.
 */
public final class SimpleIconBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelText;

    public SimpleIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
