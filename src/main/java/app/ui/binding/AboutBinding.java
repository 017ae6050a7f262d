/*
 * Gives the about screen's code typed fields for its logo, title, version, company, description
 * and item list. inflate builds fragment_about without attaching it. It adds the view to parent
 * only when asked, then hands it to bind, which does every lookup by id. bind can also wrap a view
 * inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvono.browser.oversea.R;

/** View binding of the about screen (layout fragment_about). */
public final class AboutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView versionView;

    @NonNull
    public final TextView companyView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final RecyclerView itemsView;

    /**
     * Private, so instances come only from bind, which supplies each view.
     */
    private AboutBinding(@NonNull LinearLayout root, @NonNull ImageView logoView, @NonNull TextView titleView,
                         @NonNull TextView versionView, @NonNull TextView companyView,
                         @NonNull TextView descriptionView, @NonNull RecyclerView itemsView) {
        this.root = root;
        this.logoView = logoView;
        this.titleView = titleView;
        this.versionView = versionView;
        this.companyView = companyView;
        this.descriptionView = descriptionView;
        this.itemsView = itemsView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root. With true it would return
        // parent, and bind would then cast and search that view instead.
        View view = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            // Setting attachToParent with a null parent throws here, so callers that attach must
            // pass a parent.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AboutBinding bind(@NonNull View view) {
        // The layout's root must be a LinearLayout or the cast throws ClassCastException. An id
        // the layout lacks leaves its field null.
        return new AboutBinding((LinearLayout) view,
                view.findViewById(R.id.logo_view), view.findViewById(R.id.title_view),
                view.findViewById(R.id.version_view), view.findViewById(R.id.company_view),
                view.findViewById(R.id.description_view), view.findViewById(R.id.items_view));
    }
}
