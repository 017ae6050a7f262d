/*
 * Inflates one layout and keeps its seven views in final fields for direct access. inflate builds
 * the tree, adds it to the parent only when asked, then finds each child by id and hands them to
 * the constructor in a fixed order. getRoot returns the inflated ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.talvono.browser.oversea.R;

import androidx.viewbinding.ViewBinding;

public final class ScrollDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView heroImageView;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView footerText;

    public ScrollDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconView, @NonNull TextView titleText,
            @NonNull ImageView heroImageView, @NonNull TextView bodyText,
            @NonNull ScrollView scrollView, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.heroImageView = heroImageView;
        this.bodyText = bodyText;
        this.scrollView = scrollView;
        this.footerText = footerText;
    }

    /** Inflates scroll_detail.xml, the views of InfoDialogFragment. */
    @NonNull
    public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that a non-null parent only supplies layout parameters, and the
        // adding happens separately below. The root must be a ConstraintLayout for the cast that
        // follows.
        View root = inflater.inflate(R.layout.scroll_detail, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws here, because addView is called on the
            // parent directly.
            parent.addView(root);
        }
        // Order is icon, title, hero image, body, scroll view, footer, matching the constructor.
        // Each of these ids has to exist in the layout.
        return new ScrollDetailBinding((ConstraintLayout) root, root.findViewById(R.id.icon_view),
                root.findViewById(R.id.title_text), root.findViewById(R.id.hero_image_view),
                root.findViewById(R.id.body_text), root.findViewById(R.id.scroll_view),
                root.findViewById(R.id.footer_text));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
