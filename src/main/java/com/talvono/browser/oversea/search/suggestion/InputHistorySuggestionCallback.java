/*
 * Deletes one input history entry when invoked. The entity and the storage go to the suggestion
 * bar's delete task, which runs in the owner's lifecycle scope. invoke returns Unit without
 * waiting for the task.
 */
package com.talvono.browser.oversea.search.suggestion;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.talvono.browser.oversea.data.bean.InputHistoryEntity;
import com.talvono.browser.oversea.components.storage.InputHistoryStorage;

public final class InputHistorySuggestionCallback implements Function1 {
    public final LifecycleOwner lifecycleOwner;
    public final InputHistoryStorage store;

    public InputHistorySuggestionCallback(LifecycleOwner lifecycleOwner, InputHistoryStorage store) {
        this.lifecycleOwner = lifecycleOwner;
        this.store = store;
    }

    @Override
    public final Object invoke(Object value) {
        InputHistoryEntity entity = (InputHistoryEntity) value;
        // A null entity throws here before anything is launched.
        Intrinsics.checkNotNullParameter(entity, "it");
        // The job is dropped, so nothing here can await or cancel it; only the owner's lifecycle
        // ending cancels it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, SuggestionBar.deleteKeyword(store, entity));
        return Unit.INSTANCE;
    }
}
