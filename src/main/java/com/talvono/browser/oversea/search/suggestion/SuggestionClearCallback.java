package com.talvono.browser.oversea.search.suggestion;

import lang.Unit;

import functions.Function0;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Starts the clear action in the owner's lifecycle scope. invoke itself does no clearing and
 * always returns Unit.
 */
public final class SuggestionClearCallback implements Function0 {
    public final LifecycleOwner lifecycleOwner;
    public final MenuWrapper store;

    public SuggestionClearCallback(LifecycleOwner lifecycleOwner, MenuWrapper store) {
        this.lifecycleOwner = lifecycleOwner;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        LifecycleOwnerKt.getLifecycleScope(lifecycleOwner).b(new SuggestionBar$7$1$1(store, null));
        return Unit.INSTANCE;
    }
}
