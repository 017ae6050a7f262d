/*
 * Checks that three children exist under a ConstraintLayout root, then builds a binding from the
 * root and one of the labels. The lookups run in a fixed order inside a labeled block. Any failed
 * lookup leaves the block with id set to the id just tried, and the shared tail turns that id into
 * a resource name for the exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Header layout with an icon and two labels.
 */
public final class HeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    public HeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up every required child; a missing one throws with its resource name.
     */
    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so the code after the block can report exactly which
            // view was missing.
            id = 2131296859;
            AppCompatImageView menuButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296859);
            if (menuButton != null) {
                // The root itself is cast here, so a root of another type throws
                // ClassCastException before the title is looked up.
                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                id = 2131297377;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131297377);
                if (titleText != null) {
                    id = 2131297378;
                    TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, 2131297378);
                    if (secondaryText != null) {
                        return new HeaderBinding(contentLayout, contentLayout, titleText);
                    }
                    // Breaking out here and falling out of the nested ifs after a null both end at
                    // the same throw below.
                    break missingId;
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
