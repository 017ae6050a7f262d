/*
 * Wraps a NestedScrollView root and a RecyclerView found under it by id. bind builds the binding
 * from an already inflated view, and getRoot returns the scroll view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ScrollRecyclerBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final RecyclerView recyclerView;

    public ScrollRecyclerBinding(@NonNull NestedScrollView rootView,
                                 @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Binds a view inflated from a layout whose root is the scroll view holding recycler_view. */
    @NonNull
    public static ScrollRecyclerBinding bind(@NonNull View view) {
        // The cast fails with ClassCastException if the view is not a NestedScrollView, and
        // recycler_view must resolve to a RecyclerView for the generic lookup's cast.
        return new ScrollRecyclerBinding((NestedScrollView) view, view.findViewById(com.talvono.browser.oversea.R.id.recycler_view));
    }

}
