package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.library.LibrarySiteItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Stores a binding class object for a specific layout file, implementing the [ItemBinding] interface.
 */
public final class SiteItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LibrarySiteItemView siteItemView;

    /**
     * Wraps one LibrarySiteItemView in a LinearLayout root. Both references are final, so the
     * binding always reports the same views.
     */
    public SiteItemBinding(@NonNull LinearLayout rootView,
                           @NonNull LibrarySiteItemView siteItemView) {
        this.root = rootView;
        this.siteItemView = siteItemView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Binds a site_item_view layout: its root must be a LinearLayout holding the site row.
     * Throws a NullPointerException naming the ID when the row is not found.
     */
    @NonNull
    public static SiteItemBinding bind(@NonNull View rootView) {
        int id = R.id.site_item_view;
        LibrarySiteItemView siteItemView = ViewBindings.findChildViewById(rootView, id);
        if (siteItemView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SiteItemBinding((LinearLayout) rootView, siteItemView);
    }
}
