package com.talvono.browser.oversea.settings.sitepermissions;

import lang.Unit;

import functions.Function0;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import coroutines.CoroutineBuilders;
import coroutines.Dispatchers;

import scheduling.CoroutineScopeHolder;
import scheduling.IoDispatcher;

/**
 * Starts clearing site permissions for this details fragment on the IO dispatcher.
 */
public final class ClearSitePermissionsCallback implements Function0 {
    public final SitePermissionsDetailsExceptionsFragment fragment;

    public ClearSitePermissionsCallback(SitePermissionsDetailsExceptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        SitePermissionsDetailsExceptionsFragment fragment = this.fragment;
        // Nothing is launched when detached. The fragment's lifecycle scope is used, so the work
        // outlives a view recreation but not the fragment.
        if (!fragment.isAdded()) {
            return Unit.INSTANCE;
        }
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        CoroutineScopeHolder dispatcher = Dispatchers.defaultDispatcher;
        CoroutineBuilders.launch(scope, IoDispatcher.INSTANCE, null, new SitePermissionsDetailsExceptionsFragment$clearSitePermissions$1(fragment, null), 2);
        return Unit.INSTANCE;
    }
}
