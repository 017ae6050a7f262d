package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.browser.oversea.library.LibrarySiteItemView;

import androidx.viewbinding.ViewBinding;

/**
 * Stores a binding class object for a specific layout file, implementing the [ItemBinding] interface.
 */
public final class LibraryListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    /**
     * textView comes before recyclerView here, the reverse of the field order. root is the
     * ConstraintLayout that getRoot returns.
     */
    public LibraryListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
                              @NonNull RecyclerView recyclerView,
                              @NonNull LibrarySiteItemView siteItemView) {
        this.root = rootView;
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
