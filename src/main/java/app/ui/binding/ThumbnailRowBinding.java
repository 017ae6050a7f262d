/*
 * Inflates a thumbnail item and exposes two icon ImageViews and a ShapeableImageView. inflate
 * builds the tree, attaches it only when asked, then resolves the three children and calls the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

    /** Inflates item_wallpaper_thumbnail.xml. */
    @NonNull
    public static ThumbnailRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, which may be null, only supplies layout parameters at this point. Attaching
        // happens afterwards, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(com.talvono.browser.oversea.R.layout.item_wallpaper_thumbnail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Order is left icon, right icon, thumbnail. The two ImageView arguments share a type, so
        // swapping their ids would compile and bind the wrong icons.
        return new ThumbnailRowBinding((ConstraintLayout) root, root.findViewById(com.talvono.browser.oversea.R.id.left_icon_view),
                root.findViewById(com.talvono.browser.oversea.R.id.right_icon_view), root.findViewById(com.talvono.browser.oversea.R.id.thumbnail_view));
    }
}
