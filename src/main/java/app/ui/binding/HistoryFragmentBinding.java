package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvono.browser.oversea.R;

/**
 * Views of the history screen (layout fragment_history): the hint shown while there are no visits
 * (and, above it, the entry of the recently closed tabs, which the list's first row carries otherwise),
 * the visit list and, below it, the container that an ad is shown in.
 */
public final class HistoryFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView historyList;

    @NonNull
    public final FrameLayout adViewContainer;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final TextView recentlyClosedView;

    public HistoryFragmentBinding(@NonNull LinearLayout root, @NonNull RecyclerView historyList,
                                  @NonNull FrameLayout adViewContainer, @NonNull TextView emptyView,
                                  @NonNull TextView recentlyClosedView) {
        this.root = root;
        this.historyList = historyList;
        this.adViewContainer = adViewContainer;
        this.emptyView = emptyView;
        this.recentlyClosedView = recentlyClosedView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HistoryFragmentBinding((LinearLayout) root, root.findViewById(R.id.historyList),
                root.findViewById(R.id.adViewContainer), root.findViewById(R.id.emptyView),
                root.findViewById(R.id.recentlyClosedView));
    }
}
