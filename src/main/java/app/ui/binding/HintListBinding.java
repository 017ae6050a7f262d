/*
 * Collects the views of a list screen: a ConstraintLayout root holding a HintView, a RecyclerView,
 * a ProgressBar and a SwipeRefreshLayout. The constructor stores each one once in a final field,
 * and getRoot returns the root for attaching.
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

public final class HintListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final HintView hintView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The caller finds and passes every view; this constructor does no lookup or check of its own,
     * so the arguments must already come from the inflated layout.
     */
    public HintListBinding(@NonNull ConstraintLayout rootView, @NonNull HintView hintView,
                           @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar,
                           @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = rootView;
        this.hintView = hintView;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
