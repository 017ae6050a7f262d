/*
 * Deletes a set of download items asynchronously. Invoke launches a coroutine built from the
 * fragment and the captured items in the scope of the fragment's view lifecycle, then returns at
 * once.
 */
package com.talvono.browser.oversea.library.browserdownloads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Set;

/**
 * Deletes the given download items in the fragment's view lifecycle scope.
 */
public final class DeleteDownloadItemsAction implements Function0 {

    public final BrowserDownloadFragment fragment;

    public final Set items;

    public DeleteDownloadItemsAction(BrowserDownloadFragment fragment, Set items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        BrowserDownloadFragment fragment = this.fragment;
        // Returning here also keeps getViewLifecycleOwner from being called when the fragment has
        // no view.
        if (!fragment.isAdded()) {
            return Unit.INSTANCE;
        }

        // Tying the work to the view's lifecycle, not the fragment's, cancels the deletion when
        // the view is destroyed.
        LifecycleCoroutineScope readLifecycleScope = LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner());
        BuildersKt.launch(readLifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BrowserDownloadFragment$deleteDownloadItems$1$1(null, fragment, items));
        return Unit.INSTANCE;
    }
}
