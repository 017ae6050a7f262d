/*
 * Binds screenshot_image_viewer, a ConstraintLayout root holding a SubsamplingScaleImageView,
 * which shows large images by loading them in tiles. inflate builds the tree and looks the image
 * view up by id, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Stores a binding class object for a specific layout file, implementing the [ItemBinding] interface.
 */
public final class ImageViewerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SubsamplingScaleImageView imageView;

    public ImageViewerBinding(@NonNull ConstraintLayout rootView,
                              @NonNull SubsamplingScaleImageView imageView) {
        this.root = rootView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ImageViewerBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                             @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.talvono.browser.oversea.R.layout.screenshot_image_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The generic findViewById result is cast to SubsamplingScaleImageView to match the
        // constructor, so any other view type under image_view fails here with ClassCastException.
        return new ImageViewerBinding((ConstraintLayout) root, root.findViewById(com.talvono.browser.oversea.R.id.image_view));
    }

}
