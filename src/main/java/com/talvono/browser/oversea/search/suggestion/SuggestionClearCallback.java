/*
 * Binds an input history storage to a lifecycle owner, so that a callback with no arguments can
 * start the suggestion bar's keyword-clearing task against that storage.
 */
package com.talvono.browser.oversea.search.suggestion;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.talvono.browser.oversea.components.storage.InputHistoryStorage;

/**
 * Starts the clear action in the owner's lifecycle scope. invoke itself does no clearing and
 * returns the started job.
 */
public final class SuggestionClearCallback implements Function0 {
    public final LifecycleOwner lifecycleOwner;
    public final InputHistoryStorage store;

    public SuggestionClearCallback(LifecycleOwner lifecycleOwner, InputHistoryStorage store) {
        this.lifecycleOwner = lifecycleOwner;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        // The launched Job is the return value, so a caller may await or cancel it; it is also
        // cancelled when the owner's lifecycle is destroyed.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, SuggestionBar.clearKeywords(store));
    }
}
