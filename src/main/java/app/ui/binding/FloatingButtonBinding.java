/*
 * Wraps a FrameLayout root that holds an ExtendedFloatingActionButton and a second FrameLayout.
 * The caller supplies all three views, and getRoot returns the outer frame for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class FloatingButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ExtendedFloatingActionButton actionButton;

    @NonNull
    public final FrameLayout actionContainer;

    /**
     * Parameter order is root, button, container. The two FrameLayout arguments share a type, so
     * swapping them still compiles.
     */
    public FloatingButtonBinding(@NonNull FrameLayout rootView,
            @NonNull ExtendedFloatingActionButton actionButton,
            @NonNull FrameLayout actionContainer) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionContainer = actionContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
