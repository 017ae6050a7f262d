/*
 * Holds direct references to four views of a card item: a ConstraintLayout root, a
 * ShapeableImageView and two TextViews. The class has no inflate or bind method, so the caller
 * finds the views and passes them to the constructor. getRoot hands back the root for attaching or
 * for use as an item view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public CardItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView imageView, @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
