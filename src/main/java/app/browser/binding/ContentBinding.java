/*
 * Binds a FrameLayout page that holds a swipe-refresh list, a hint view and an included loading
 * container. inflate builds the tree, attaches it only on request, and collects the children by ID
 * into the fields. The included container gets its own ContainerBinding.
 */
package app.browser.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvono.browser.oversea.base.view.HintView;

import androidx.viewbinding.ViewBinding;
import com.talvono.browser.oversea.R;

public final class ContentBinding implements ViewBinding {
    @NonNull
    public final ContainerBinding includedBinding;
    @NonNull
    public final HintView hintView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final FrameLayout rootView;

    public ContentBinding(@NonNull FrameLayout frameLayout, @NonNull HintView hintView, @NonNull ContainerBinding containerBinding, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = frameLayout;
        this.hintView = hintView;
        this.includedBinding = containerBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Inflates the sub-news page: refresh layout with the list, the loading container and the hint. */
    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so layout parameters can be built, but attach is false; the addView
        // below is the only attachment. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.news2_sub_news_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // No presence check is made here, unlike the ad bindings. Each findViewById result is
        // passed as found and typed by the constructor parameter, so a view of another class
        // throws ClassCastException.
        return new ContentBinding((FrameLayout) root, root.findViewById(R.id.hint_view),
                new ContainerBinding(root.findViewById(R.id.included_loading)),
                root.findViewById(R.id.recycler_view), root.findViewById(R.id.refresh_layout));
    }
}
