/*
 * Pairs a RecyclerView with a second View under a ConstraintLayout root. The caller supplies all
 * three views, and getRoot returns the root for use as the content view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * List container with an extra view beside the list.
 */
public final class RecyclerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * emptyView is typed as a plain View, so any view type can be passed for it.
     */
    public RecyclerBinding2(@NonNull ConstraintLayout rootView, @NonNull View emptyView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
