/*
 * Collects eight views of an already inflated gallery layout: two ImageViews, two FrameLayout
 * containers, two ShapeableImageView thumbnails and a caption. bind resolves each id once under
 * the given root and passes the results to the constructor, whose parameter order pairs each
 * lookup with its field. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import com.talvono.browser.oversea.R;

public final class GalleryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final FrameLayout firstContainer;

    @NonNull
    public final FrameLayout secondContainer;

    @NonNull
    public final ShapeableImageView firstThumbnail;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ShapeableImageView secondThumbnail;

    /**
     * The constructor does no lookup or checking and stores exactly what it receives, so a binding
     * made by hand must pass views from the same tree.
     */
    public GalleryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImageView,
            @NonNull ImageView secondImageView, @NonNull FrameLayout firstContainer,
            @NonNull FrameLayout secondContainer, @NonNull ShapeableImageView firstThumbnail,
            @NonNull TextView captionText, @NonNull ShapeableImageView secondThumbnail) {
        this.rootView = rootView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.firstThumbnail = firstThumbnail;
        this.captionText = captionText;
        this.secondThumbnail = secondThumbnail;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Looks up the views of widget_search_engine_shortcut_gallery under its root [view]. */
    @NonNull
    public static GalleryBinding bind(@NonNull View view) {
        // Arguments run first image, second image, first container, second container, first
        // thumbnail, caption, second thumbnail, matching the constructor. Where two views share a
        // type, reordering their ids would bind the wrong view without any error.
        return new GalleryBinding((ConstraintLayout) view,
                view.findViewById(R.id.first_image_view), view.findViewById(R.id.second_image_view),
                view.findViewById(R.id.first_container), view.findViewById(R.id.second_container),
                view.findViewById(R.id.first_thumbnail), view.findViewById(R.id.caption_text),
                view.findViewById(R.id.second_thumbnail));
    }
}
