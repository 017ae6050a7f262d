/*
 * Hands each invoked shortcut bean to the suggestion bar's addShortcut task, together with the
 * history storage and the shortcuts storage. The task is launched in the owner's lifecycle scope,
 * and invoke returns Unit without waiting.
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

import app.shortcut.ShortcutBean;

import com.talvono.browser.oversea.components.storage.ShortcutsStorage;

import mozilla.components.browser.storage.sync.PlacesHistoryStorage;

public final class SuggestionResultCallback implements Function1 {
    public final LifecycleOwner lifecycleOwner;
    public final PlacesHistoryStorage storage;
    public final ShortcutsStorage store;

    public SuggestionResultCallback(LifecycleOwner lifecycleOwner, PlacesHistoryStorage storage, ShortcutsStorage store) {
        this.lifecycleOwner = lifecycleOwner;
        this.storage = storage;
        this.store = store;
    }

    @Override
    public final Object invoke(Object value) {
        ShortcutBean bean = (ShortcutBean) value;
        // A null bean throws before launching, so no task starts for it.
        Intrinsics.checkNotNullParameter(bean, "it");
        // Lifecycle scopes dispatch on the main thread by default, and the job is not kept, so
        // only the owner's lifecycle can cancel it.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, SuggestionBar.addShortcut(bean, storage, store));
        return Unit.INSTANCE;
    }
}
