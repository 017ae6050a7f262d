/*
 * Renders a new history fragment state onto the fragment's history view. It sets the progress bar,
 * the refresh spinner and the empty-state views, plus a header that shows the closed-tab count
 * from the browser store. It then passes the mode and pending deletions to the adapter and
 * refreshes the rows around the visible range. The previous mode is read before it is overwritten,
 * so a change of mode class can fire the controller's onModeSwitched callback. Last, the toolbar
 * text is set for normal or selection mode.
 */
package com.talvono.browser.oversea.library.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.browser.callbacks.BoundClickListener;

import com.talvono.browser.oversea.R;

import java.util.Arrays;

import mozilla.components.browser.state.state.BrowserState;

import com.talvono.browser.oversea.ext.ContextStringHelper;

/**
 * Updates the history view from a new fragment state.
 */
public final class HistoryStateRenderer implements Function1 {
    public final HistoryFragment fragment;

    public HistoryStateRenderer(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        HistoryFragmentState newState = (HistoryFragmentState) o;
        Intrinsics.checkNotNullParameter(newState, "it");

        HistoryView view = fragment.historyView;
        Intrinsics.checkNotNull(view);
        // Read before loadState is overwritten below, because the mode-switch check needs the old
        // value.
        HistoryFragmentState.Mode oldMode = view.loadState;

        view.binding.progressBar.setVisibility(newState.isDeletingItems ? View.VISIBLE : View.GONE);
        // The spinner shows only while the mode is the Loading singleton.
        view.binding.swipeRefresh.setRefreshing(newState.mode == HistoryFragmentState.Mode.Loading.INSTANCE);
        view.loadState = newState.mode;

        view.adapter.pendingDeletionItems = newState.pendingDeletionItems;

        boolean isEmpty = newState.isEmpty;
        // An empty state hides the list with INVISIBLE, so it keeps its layout space, while the
        // empty views use GONE.
        view.binding.historyList.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        view.binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        view.binding.emptyHint.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        view.binding.header.contentLayout.setOnClickListener(new BoundClickListener(view, 3));
        Context headerContext = view.binding.header.contentLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(headerContext, "getContext(...)");
        int size = ((BrowserState) ContextStringHelper.getComponents(headerContext).getCore().getStore().getState()).getClosedTabs().size();
        TextView countText = view.binding.header.countText;
        Context containerContext = ((ViewGroup) view.containerView).getContext();
        Intrinsics.checkNotNullExpressionValue(containerContext, "getContext(...)");
        // Uses the singular format only when exactly one tab is closed, and the plural one for
        // every other count, including zero; the count then fills the format.
        String countFormat = containerContext.getString(size == 1 ? 2131953139 : 2131953140);
        Intrinsics.checkNotNullExpressionValue(countFormat, "getString(...)");
        countText.setText(String.format(countFormat, Arrays.copyOf(new Object[]{Integer.valueOf(size)}, 1)));
        // The closed-tabs header appears only when the history itself is empty.
        view.binding.header.contentLayout.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        HistoryFragmentState.Mode mode = newState.mode;
        HistoryAdapter adapter = view.adapter;

        Intrinsics.checkNotNullParameter(mode, "mode");
        adapter.mode = mode;
        // Row 0 is redrawn after the mode change; the guard skips the notification for an empty
        // adapter.
        if (adapter.getItemCount() > 0) {
            adapter.notifyItemChanged(0);
        }

        int firstVisibleItemPosition = view.layoutManager.X0();
        int lastVisibleItemPosition = view.layoutManager.Y0();
        // Refreshes the visible rows and the one before them; first 3 and last 7 give start 2,
        // count 6, positions 2 to 7.
        int start = Math.max(0, firstVisibleItemPosition - 1);
        int end = (lastVisibleItemPosition + 1);
        adapter.notifyItemRangeChanged(start, (end - start));

        // Compares classes, not instances, so a Selection with a different item set is not a
        // switch, while Normal to Selection is.
        if (newState.mode.getClass() != oldMode.getClass()) {
            view.interactor.controller.onModeSwitched.invoke();
        }

        if (newState.mode instanceof HistoryFragmentState.Mode.Normal) {
            Context context = ((ViewGroup) view.containerView).getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            String searchString = context.getString(R.string.history_search_hint);
            view.updateForNormalMode(searchString);
        } else if (newState.mode instanceof HistoryFragmentState.Mode.Selection) {
            HistoryFragmentState.Mode.Selection selection = (HistoryFragmentState.Mode.Selection) newState.mode;

            Context context = ((ViewGroup) view.containerView).getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The number formatted into the title is the size of the selection's item set.
            String selectedItemStringResource = context.getString(R.string.history_selected_items, Integer.valueOf(selection.selectedItems.size()));

            view.updateForSelectionMode(selectedItemStringResource);
        }
        return Unit.INSTANCE;
    }
}
