/*
 * Launches the details exceptions fragment's clear-site-permissions coroutine on the IO scheduler
 * in the fragment's lifecycle scope, and returns Unit without waiting. A fragment that is no
 * longer added is skipped.
 */
package com.talvono.browser.oversea.settings.sitepermissions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class ClearSitePermissionsCallback implements Function0 {
    public final SitePermissionsDetailsExceptionsFragment fragment;

    public ClearSitePermissionsCallback(SitePermissionsDetailsExceptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        SitePermissionsDetailsExceptionsFragment fragment = this.fragment;
        // Keeps a callback that fires after removal from launching anything.
        if (!fragment.isAdded()) {
            return Unit.INSTANCE;
        }
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Uses the fragment's lifecycle, not its view's, so the job survives view destruction and
        // is cancelled only when the fragment itself is destroyed.
        BuildersKt.launch(scope, DefaultIoScheduler.INSTANCE, CoroutineStart.DEFAULT, new SitePermissionsDetailsExceptionsFragment$clearSitePermissions$1(fragment, null));
        return Unit.INSTANCE;
    }
}
