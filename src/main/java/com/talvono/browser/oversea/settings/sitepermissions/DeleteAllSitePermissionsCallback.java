/*
 * Launches the site permission exceptions fragment's delete-all coroutine on the main dispatcher,
 * inside the view lifecycle scope. It skips the launch if the fragment is not added, and returns
 * Unit at once.
 */
package com.talvono.browser.oversea.settings.sitepermissions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlinx.coroutines.CoroutineDispatcher;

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
        // isAdded alone does not ensure a view; getViewLifecycleOwner throws IllegalStateException
        // when the view is not created or already destroyed.
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Bound to the view lifecycle, so the job is cancelled when the view is destroyed;
        // MainDispatcherLoader.dispatcher is the dispatcher behind Dispatchers.Main.
        BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new SitePermissionsExceptionsFragment$deleteAllSitePermissions$1(fragment, null));
        return Unit.INSTANCE;
    }
}
