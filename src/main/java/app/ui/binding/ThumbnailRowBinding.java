package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ThumbnailRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftIconView;

    @NonNull
    public final ImageView rightIconView;

    @NonNull
    public final ShapeableImageView thumbnailView;

    /**
     * leftIconView and rightIconView share a type and are taken in that order. thumbnailView is a
     * ShapeableImageView, which is also an ImageView, so it fits either icon slot too.
     */
    public ThumbnailRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView leftIconView, @NonNull ImageView rightIconView,
            @NonNull ShapeableImageView thumbnailView) {
        this.rootView = rootView;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.thumbnailView = thumbnailView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
