/*
 * Holds a ConstraintLayout root with an ImageView, a ShapeableImageView and two TextViews, all
 * passed in by the caller. Nothing is inflated or looked up here, and getRoot returns the root
 * unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class ProfileCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ShapeableImageView thumbnailView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * avatarView takes a plain ImageView and thumbnailView takes a ShapeableImageView. The
     * compiler catches a swap of those two, but not a swap of the two TextViews.
     */
    public ProfileCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView avatarView, @NonNull ShapeableImageView thumbnailView,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.thumbnailView = thumbnailView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
