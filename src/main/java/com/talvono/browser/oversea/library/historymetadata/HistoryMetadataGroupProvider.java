/*
 * Builds a new history metadata group store each time it is invoked. The state holds the group's
 * items, the history items from the app store's current state, and a flag saying whether the items
 * list is empty. This state is paired with the shared reducer.
 */
package com.talvono.browser.oversea.library.historymetadata;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import appstate.AppState;

import app.history.metadata.HistoryMetadataGroupState;
import app.history.metadata.HistoryMetadataGroupStore;

import com.talvono.browser.oversea.library.history.HistoryItem;

import java.util.ArrayList;
import java.util.Set;

import com.talvono.browser.oversea.ext.ContextStringHelper;

public final class HistoryMetadataGroupProvider implements Function0 {
    /**
     * Stored without copying, so the list contents at invoke time decide the state and the empty
     * flag.
     */
    public final ArrayList items;
    public final HistoryMetadataGroupFragment fragment;

    public HistoryMetadataGroupProvider(ArrayList items, HistoryMetadataGroupFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ArrayList items = this.items;
        // requireContext throws if the fragment is not attached, so invoke must only run while the
        // fragment has a context.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        // Reads the app store's state as it stands when invoke runs.
        Set<HistoryItem> history = ((AppState) ContextStringHelper.getComponents(context).getAppStore().state).historyItems;
        boolean empty = items.isEmpty();
        HistoryMetadataGroupState state = new HistoryMetadataGroupState(items, history, empty);
        HistoryMetadataGroupFragmentStore$1 reducer = HistoryMetadataGroupFragmentStore$1.INSTANCE;
        return new HistoryMetadataGroupStore(state, reducer, null, 12);
    }
}
