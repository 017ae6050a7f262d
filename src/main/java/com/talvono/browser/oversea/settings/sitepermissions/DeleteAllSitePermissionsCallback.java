package com.talvono.browser.oversea.settings.sitepermissions;

import lang.Unit;

import functions.Function0;

import app.reflect.Intrinsics;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import coroutines.CoroutineBuilders;
import coroutines.Dispatchers;

import dispatchers.DispatcherLoader;

import scheduling.CoroutineScopeHolder;

/**
 * Starts deleting all site permission exceptions.
 */
public final class DeleteAllSitePermissionsCallback implements Function0 {
    public final SitePermissionsExceptionsFragment fragment;

    public DeleteAllSitePermissionsCallback(SitePermissionsExceptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        SitePermissionsExceptionsFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return Unit.INSTANCE;
        }
        // This work is bound to the view lifecycle, so destroying the view cancels it.
        // getViewLifecycleOwner throws if there is no view.
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
        CoroutineScopeHolder dispatcher = Dispatchers.defaultDispatcher;
        CoroutineBuilders.launch(scope, DispatcherLoader.dispatcher, null, new SitePermissionsExceptionsFragment$deleteAllSitePermissions$1(fragment, null), 2);
        return Unit.INSTANCE;
    }
}
