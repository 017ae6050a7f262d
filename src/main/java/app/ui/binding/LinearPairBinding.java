/*
 * Pairs a LinearLayout root with an inner LinearLayout named bottomLayout, both set once by the
 * constructor; getRoot returns the root that callers attach to show the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout bottomLayout;

    public LinearPairBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout) {
        this.root = rootView;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
