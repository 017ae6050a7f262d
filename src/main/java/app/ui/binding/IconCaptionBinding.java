/*
 * Inflates an icon-with-caption item and holds its root, ImageView and TextView. inflate creates
 * the tree, attaches it when asked and looks up both children by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Icon item with caption text.
 */
public final class IconCaptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView captionText;

    public IconCaptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
            @NonNull TextView captionText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IconCaptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout
        // parameters. addView below does the attaching when asked, and it needs a non-null parent.
        View root = inflater.inflate(com.talvono.browser.oversea.R.layout.icon_caption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a ConstraintLayout, and both ids must exist in it for the fields to be
        // set.
        return new IconCaptionBinding((ConstraintLayout) root,
                root.findViewById(com.talvono.browser.oversea.R.id.icon_view),
                root.findViewById(com.talvono.browser.oversea.R.id.caption_text));
    }
}
