package com.talvono.browser.oversea.search.suggestion;

import lang.Unit;

import functions.Function1;

import app.reflect.Intrinsics;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.talvono.browser.oversea.data.bean.InputHistoryEntity;

/**
 * Passes the picked input history entry to a coroutine in the owner's lifecycle scope, so the work
 * ends with that lifecycle.
 */
public final class InputHistorySuggestionCallback implements Function1 {
    public final LifecycleOwner lifecycleOwner;
    public final MenuWrapper store;

    public InputHistorySuggestionCallback(LifecycleOwner lifecycleOwner, MenuWrapper store) {
        this.lifecycleOwner = lifecycleOwner;
        this.store = store;
    }

    @Override
    public final Object invoke(Object value) {
        InputHistoryEntity entity = (InputHistoryEntity) value;
        // A null entity throws here before anything is launched.
        Intrinsics.checkNotNullParameter(entity, "it");
        LifecycleOwnerKt.getLifecycleScope(lifecycleOwner).b(new SuggestionBar$6$1(store, entity, null));
        return Unit.INSTANCE;
    }
}
