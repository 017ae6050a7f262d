/*
 * Binds an existing tree with two ImageViews and a center TextView under a ConstraintLayout root.
 * bind finds the three children by id and passes them, together with the root, to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.talvono.browser.oversea.R;

public final class ImagePairBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftImageView;

    @NonNull
    public final TextView centerText;

    @NonNull
    public final ImageView rightImageView;

    /**
     * Here the root comes last: left image, right image, center text, root. The constructor
     * assigns the fields in a different order, which does not change the result.
     */
    public ImagePairBinding2(@NonNull ImageView leftImageView, @NonNull ImageView rightImageView,
            @NonNull TextView centerText, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.leftImageView = leftImageView;
        this.centerText = centerText;
        this.rightImageView = rightImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Binds the list_with_pair layout, whose root is the ConstraintLayout. */
    @NonNull
    public static ImagePairBinding2 bind(@NonNull View rootView) {
        return new ImagePairBinding2(rootView.findViewById(R.id.left_image_view),
                rootView.findViewById(R.id.right_image_view), rootView.findViewById(R.id.center_text),
                (ConstraintLayout) rootView);
    }
}
