/*
 * Pairs a CoordinatorLayout root with an inner CoordinatorLayout content area. Both are set once
 * in the constructor, and getRoot returns the outer one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final CoordinatorLayout contentLayout;

    /**
     * The two arguments are stored as given, so passing the same view for both makes root and
     * contentLayout one object.
     */
    public CoordinatorBinding(@NonNull CoordinatorLayout root,
                              @NonNull CoordinatorLayout contentLayout) {
        this.root = root;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
