/*
 * Each invoke builds a new store whose state starts from an empty list and an empty set, with the
 * singleton reducer and an empty list.
 */
package com.talvono.browser.oversea.library.solnolio;

import kotlin.jvm.functions.Function0;

import R6.SolnoLioFragmentState;
import R6.SolnoLioFragmentStore;
import R6.SolnoLioFragmentReducer;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

public final class SolnoLioStoreProvider implements Function0 {
    @Override
    public final Object invoke() {
        return new SolnoLioFragmentStore(new SolnoLioFragmentState(EmptyList.INSTANCE, EmptySet.INSTANCE), SolnoLioFragmentReducer.INSTANCE, EmptyList.INSTANCE, null);
    }
}
