/*
 * Extends the hint-and-list screen pattern with an included header, kept as its own HeaderBinding,
 * and a divider view. All seven references are set once by the constructor. getRoot returns the
 * ConstraintLayout root, while the header's views are reached through includedItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvono.browser.oversea.base.view.HintView;

import androidx.viewbinding.ViewBinding;

public final class HintRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final HintView hintView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A nested binding rather than a view, so header children are reached as includedItem's fields
     * instead of being looked up again.
     */
    @NonNull
    public final HeaderBinding includedItem;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final View dividerView;

    /**
     * The header binding must be built before this constructor runs, since it takes the binding,
     * not the header view.
     */
    public HintRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull HintView hintView,
                              @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar,
                              @NonNull HeaderBinding includedItem, @NonNull SwipeRefreshLayout refreshLayout,
                              @NonNull View dividerView) {
        this.root = rootView;
        this.hintView = hintView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.includedItem = includedItem;
        this.refreshLayout = refreshLayout;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
