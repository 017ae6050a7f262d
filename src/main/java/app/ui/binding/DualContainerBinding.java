/*
 * Pairs a FrameLayout root with a second FrameLayout named contentContainer. The caller supplies
 * both views, and getRoot exposes only the outer one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class DualContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    public DualContainerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentContainer) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
