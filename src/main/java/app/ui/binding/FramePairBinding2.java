/*
 * Gives typed access to two FrameLayouts, a start frame and an end frame, inside a
 * ConstraintLayout root. Callers supply all three to the constructor, and getRoot returns the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Stores a binding class object for a specific layout file, implementing the [ItemBinding] interface.
 */
public final class FramePairBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frameStart;

    @NonNull
    public final FrameLayout frameEnd;

    /**
     * Both frames share a type, so start and end are told apart only by argument position.
     */
    public FramePairBinding2(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameStart,
                             @NonNull FrameLayout frameEnd) {
        this.root = rootView;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
