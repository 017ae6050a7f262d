/*
 * Keeps references to a ConstraintLayout root, a ShapeableImageView and two TextViews (title and
 * caption) that the caller finds and passes in. getRoot returns the root, and the fields never
 * change after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ImageCaptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView captionText;

    /**
     * The two TextView parameters share a type, so title must come before caption.
     */
    public ImageCaptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView imageView, @NonNull TextView titleText,
            @NonNull TextView captionText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
