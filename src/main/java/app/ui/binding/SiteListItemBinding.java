/*
 * Binds a site list row: a LinearLayout root with an empty view, a text view, a
 * LibrarySiteItemView, an included header and a divider. bind looks up each child in a fixed
 * order, turns the included header into its own HeaderBinding, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.library.LibrarySiteItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SiteListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View emptyView;

    @NonNull
    public final HeaderBinding includedItem;

    @NonNull
    public final TextView textView;

    @NonNull
    public final LibrarySiteItemView siteItemView;

    @NonNull
    public final View dividerView;

    public SiteListItemBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
                               @NonNull TextView textView, @NonNull LibrarySiteItemView siteItemView,
                               @NonNull HeaderBinding includedItem, @NonNull View dividerView) {
        this.root = rootView;
        this.emptyView = emptyView;
        this.textView = textView;
        this.siteItemView = siteItemView;
        this.includedItem = includedItem;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SiteListItemBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it holds the id of the view that was
        // not found.
        int id;
        // Each failed lookup breaks out of this block to the error path. For example, with
        // textView and dividerView both absent, the textView check fails first, so the message
        // names textView and dividerView is never looked up.
        missingId:
        {
            id = R.id.emptyView;
            // ViewBindings.findChildViewById searches only below rootView, not rootView itself,
            // and returns null when rootView is not a ViewGroup.
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.siteItemView;
            LibrarySiteItemView siteItemView = (LibrarySiteItemView) ViewBindings.findChildViewById(rootView, id);
            if (siteItemView == null) {
                break missingId;
            }

            id = R.id.includedItem;
            View includedItem = ViewBindings.findChildViewById(rootView, id);
            if (includedItem == null) {
                break missingId;
            }
            // The header is bound as its own binding before the divider check runs, so this
            // binding is thrown away if the divider then turns out to be missing.
            HeaderBinding binding_includedItem = HeaderBinding.bind(includedItem);

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            return new SiteListItemBinding((LinearLayout) rootView, emptyView, textView,
                    siteItemView, binding_includedItem, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
