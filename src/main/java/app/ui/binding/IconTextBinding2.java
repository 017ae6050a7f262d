/*
 * Binds an existing icon-and-label tree and fails fast. bind looks up the ImageView, then the
 * TextView, and throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvono.browser.oversea.R;

public final class IconTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelText;

    public IconTextBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds icon_text.xml; throws naming the first required view that is missing.
     */
    @NonNull
    public static IconTextBinding2 bind(@NonNull View rootView) {
        // id always holds the id of the most recent lookup, which is the one the exception
        // reports.
        int id = R.id.icon_view;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                return new IconTextBinding2((ConstraintLayout) rootView, iconView, labelText);
            }
        }
        // For example, with the icon present but no label, the message names the label's resource,
        // since id was updated before that lookup. getResourceName itself throws
        // Resources.NotFoundException for an id unknown to the resources.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
