/*
 * Binds library_list, a ConstraintLayout root holding a text view, a RecyclerView and a
 * LibrarySiteItemView row. inflate creates the tree and fills the binding by id; the constructor
 * can also be called with views found elsewhere. Field and parameter names differ: recyclerView
 * lands in libraryList, and siteItemView lands in siteAllTabsView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.library.LibrarySiteItemView;

import androidx.viewbinding.ViewBinding;

/**
 * Stores a binding class object for a specific layout file, implementing the [ItemBinding] interface.
 */
public final class LibraryListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView libraryList;

    @NonNull
    public final TextView textView;

    @NonNull
    public final LibrarySiteItemView siteAllTabsView;

    public LibraryListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
                              @NonNull RecyclerView recyclerView,
                              @NonNull LibrarySiteItemView siteItemView) {
        this.root = rootView;
        this.textView = textView;
        this.libraryList = recyclerView;
        this.siteAllTabsView = siteItemView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates layout library_list, added to parent when attachToParent is set. */
    @NonNull
    public static LibraryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Casting right after inflating makes a root of another type fail here, before any child
        // lookup or attaching.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.library_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The ids textView, libraryList and siteAllTabsView map, in that order, to the
        // constructor's text, list and row parameters; each lookup's generic result is cast to
        // that parameter's type.
        return new LibraryListBinding(root, root.findViewById(R.id.textView), root.findViewById(R.id.libraryList),
                root.findViewById(R.id.siteAllTabsView));
    }

}
