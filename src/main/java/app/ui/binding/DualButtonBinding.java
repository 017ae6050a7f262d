/*
 * Holds a ConstraintLayout root with two MaterialButtons and a text view, all final and set once
 * by the constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Stores a binding class object for a specific layout file, implementing the [ItemBinding] interface.
 */
public final class DualButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final TextView textView;

    @NonNull
    public final MaterialButton secondButton;

    /**
     * Parameter order is first button, text view, second button. The two buttons share a type, so
     * swapping them still compiles, and callers must keep this order.
     */
    public DualButtonBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton firstButton,
                             @NonNull TextView textView, @NonNull MaterialButton secondButton) {
        this.root = rootView;
        this.firstButton = firstButton;
        this.textView = textView;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
