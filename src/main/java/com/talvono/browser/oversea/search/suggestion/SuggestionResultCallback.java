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

import shortcuts.ShortcutStore;

import mozilla.components.browser.storage.sync.b_2;

/**
 * Passes the chosen shortcut to a coroutine in the owner's lifecycle scope, together with the
 * storage and shortcut store that coroutine uses.
 */
public final class SuggestionResultCallback implements Function1 {
    public final LifecycleOwner lifecycleOwner;
    public final b_2 storage;
    public final ShortcutStore store;

    public SuggestionResultCallback(LifecycleOwner lifecycleOwner, b_2 storage, ShortcutStore store) {
        this.lifecycleOwner = lifecycleOwner;
        this.storage = storage;
        this.store = store;
    }

    @Override
    public final Object invoke(Object value) {
        ShortcutBean bean = (ShortcutBean) value;
        // A null bean throws here, naming the parameter "it", before anything is launched.
        Intrinsics.checkNotNullParameter(bean, "it");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuggestionBar$4$1(bean, storage, store, null));
        return Unit.INSTANCE;
    }
}
