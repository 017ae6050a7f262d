/*
 * Checks an existing row tree and binds its avatar, ImageSwitcher, action ImageButton and two
 * labels. bind runs six lookups in a fixed order inside a labeled block, setting id before each
 * one. A null result ends the block, and the code after it throws a NullPointerException carrying
 * the resource name of that id. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Row with avatar, image switcher, action button and two labels.
 */
public final class ToolbarFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final ImageSwitcher imageSwitcher;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView emailText;

    public ToolbarFormBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView avatarView,
            @NonNull ImageSwitcher imageSwitcher, @NonNull ImageButton actionButton,
            @NonNull TextView nameText, @NonNull TextView emailText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.imageSwitcher = imageSwitcher;
        this.actionButton = actionButton;
        this.nameText = nameText;
        this.emailText = emailText;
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
    public static ToolbarFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This first lookup only has to succeed; its view is not passed to the constructor.
            id = 2131296577;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, 2131296577);
            if (iconView != null) {
                id = 2131296763;
                ShapeableImageView avatarView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131296763);
                if (avatarView != null) {
                    id = 2131296859;
                    ImageSwitcher imageSwitcher = (ImageSwitcher) ViewBindings.findChildViewById(rootView, 2131296859);
                    // From here on, each null check breaks out explicitly, while the first two
                    // nulls fall out of their if blocks. Both routes reach the same throw.
                    if (imageSwitcher == null) {
                        break missingId;
                    }

                    id = 2131297312;
                    ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131297312);
                    if (actionButton == null) {
                        break missingId;
                    }

                    id = 2131297625;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, 2131297625);
                    if (nameText == null) {
                        break missingId;
                    }

                    id = 2131297667;
                    TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, 2131297667);
                    if (emailText != null) {
                        // Reached only when all six lookups are non-null. The root cast throws
                        // ClassCastException if the root is not a ConstraintLayout.
                        return new ToolbarFormBinding((ConstraintLayout) rootView, avatarView, imageSwitcher,
                                actionButton, nameText, emailText);
                    }
                }
            }
        }

        // For example, if the action button is missing, id was last set to that button's id before
        // its lookup, so the message names that view. An id unknown to the resources makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
