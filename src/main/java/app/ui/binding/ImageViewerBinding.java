package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvono.browser.oversea.view.subscaleview.SubsamplingScaleImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Stores a binding class object for a specific layout file, implementing the [ItemBinding] interface.
 */
public final class ImageViewerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SubsamplingScaleImageView imageView;

    /**
     * Keeps the root ConstraintLayout and the subsampling image view. Both are final, so the
     * binding cannot be pointed at other views after construction.
     */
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

}
