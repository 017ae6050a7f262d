package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talvono.browser.oversea.library.LibrarySiteItemView;

import androidx.viewbinding.ViewBinding;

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

}
