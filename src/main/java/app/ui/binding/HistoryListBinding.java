/*
 * Binds fragment_favorite_sites, a NestedScrollView root holding a HintView and a RecyclerView.
 * inflate builds the tree and passes its root to bind, which finds both children by id. A view
 * inflated elsewhere can therefore be bound by calling bind alone.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.talvono.browser.oversea.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.browser.oversea.base.view.HintView;

import androidx.viewbinding.ViewBinding;

/**
 * Stores a binding class object for a specific layout file, implementing the [ItemBinding] interface.
 */
public final class HistoryListBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final HintView hintView;

    @NonNull
    public final RecyclerView recyclerView;

    public HistoryListBinding(@NonNull NestedScrollView rootView, @NonNull HintView hintView,
                              @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.hintView = hintView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }


  @NonNull
  public static HistoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is given only for layout params; attaching happens on the next lines when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_favorite_sites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryListBinding bind(@NonNull View rootView) {
    // The root must be a NestedScrollView, or this cast throws ClassCastException before any child
    // is looked up.
    return new HistoryListBinding((NestedScrollView) rootView,
        rootView.findViewById(R.id.favorite_sites_hint_view),
        rootView.findViewById(R.id.favorite_sites_recycler_view));
  }
}
