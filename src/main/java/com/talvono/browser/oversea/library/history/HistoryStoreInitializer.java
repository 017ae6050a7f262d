/*
 * Builds the history fragment store on demand: each invoke returns a new store with an empty list,
 * normal mode, an empty set and both flags false.
 */
package com.talvono.browser.oversea.library.history;

import historystore.HistoryFragmentStore;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;

/**
 * Creates the history fragment store with its initial state.
 */
public final class HistoryStoreInitializer implements Function0 {

    @Override
    public final Object invoke() {
        return new HistoryFragmentStore(new HistoryFragmentState(EmptyList.INSTANCE, HistoryFragmentState.Mode.Normal.INSTANCE, EmptySet.INSTANCE, false, false));
    }
}
