/*
 * Holds a SwipeRefreshLayout root, a ProgressBar and a refreshLayout field, all set by the
 * constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvono.browser.oversea.base.view.HintView;

import androidx.viewbinding.ViewBinding;

/**
 * Stores a binding class object for a specific layout file, implementing the [ItemBinding] interface.
 */
public final class SwipeRefreshBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout root;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Kept apart from root, so code that starts or stops the refresh indicator goes through this
     * field.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * root and refreshLayout come from separate arguments, so they point at the same view only
     * when the caller passes the same object for both.
     */
    public SwipeRefreshBinding(@NonNull SwipeRefreshLayout rootView,
                               @NonNull RecyclerView recyclerView,
                               @NonNull HintView hintView, @NonNull ProgressBar progressBar,
                               @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = rootView;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
