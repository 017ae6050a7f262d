/*
 * Binds an existing tree that holds one ShapeableImageView under a ConstraintLayout root. bind
 * casts the root and finds the image by id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Simple single-image holder.
 */
public final class ShapeImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView imageView;

    public ShapeImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Binds a view inflated from item_shape_image.xml. */
    @NonNull
    public static ShapeImageBinding bind(@NonNull View view) {
        // A root of another type throws ClassCastException here. The image id must exist under the
        // root.
        return new ShapeImageBinding((ConstraintLayout) view, view.findViewById(com.talvono.browser.oversea.R.id.image_view));
    }
}
