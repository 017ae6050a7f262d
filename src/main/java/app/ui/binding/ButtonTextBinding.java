/*
 * Bundles the views of a layout whose FrameLayout root holds a button and a text view inside a
 * ConstraintLayout. The constructor sets them once in final fields, and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView textView;

    /**
     * Stores each argument in the field of the same role; no view is looked up or checked here.
     */
    public ButtonTextBinding(@NonNull FrameLayout rootView, @NonNull Button button,
                             @NonNull ConstraintLayout contentLayout, @NonNull TextView textView) {
        this.root = rootView;
        this.button = button;
        this.contentLayout = contentLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
