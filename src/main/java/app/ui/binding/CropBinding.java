/*
 * Binds the screenshot_crop layout, whose ConstraintLayout root holds a CropImageView. inflate
 * creates the tree and looks the crop view up by id, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvono.browser.oversea.view.crop.CropImageView;

import androidx.viewbinding.ViewBinding;

public final class CropBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CropImageView cropImageView;

    public CropBinding(@NonNull ConstraintLayout rootView, @NonNull CropImageView cropImageView) {
        this.root = rootView;
        this.cropImageView = cropImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static CropBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent to get its layout params but is added to it only
        // when attachToParent asks, which then needs a non-null parent.
        View root = inflater.inflate(com.talvono.browser.oversea.R.layout.screenshot_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CropBinding((ConstraintLayout) root, root.findViewById(com.talvono.browser.oversea.R.id.crop_image_view));
    }

}
