/*
 * Puts the delete browsing data screen into a busy state and then calls deleteSelected. The delete
 * button is updated and the progress bar is shown. The delete wrapper is disabled, made
 * unclickable and dimmed. Nothing happens once the fragment is no longer added.
 */
package com.talvono.browser.oversea.settings.deletebrowsingdata;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import databinding.FragmentDeleteBrowsingDataBinding;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class DeleteSelectedCallback implements Function0 {
    public final DeleteBrowsingDataFragment fragment;

    public DeleteSelectedCallback(DeleteBrowsingDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        DeleteBrowsingDataFragment fragment = this.fragment;
        // Returns early once the fragment is detached; past this point the binding must be
        // non-null, or checkNotNull throws.
        if (!fragment.isAdded()) {
            return Unit.INSTANCE;
        }
        fragment.updateDeleteButton(true);
        FragmentDeleteBrowsingDataBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        // 0 is View.VISIBLE.
        binding.progressBar.setVisibility(0);
        FragmentDeleteBrowsingDataBinding binding1 = fragment.binding;
        Intrinsics.checkNotNull(binding1);
        binding1.deleteBrowsingDataWrapper.setEnabled(false);
        FragmentDeleteBrowsingDataBinding binding2 = fragment.binding;
        Intrinsics.checkNotNull(binding2);
        // Disabling and clearing clickable together stop further taps on the wrapper.
        binding2.deleteBrowsingDataWrapper.setClickable(false);
        FragmentDeleteBrowsingDataBinding binding3 = fragment.binding;
        Intrinsics.checkNotNull(binding3);
        // Alpha 0.6 dims the wrapper so the blocked state is visible.
        binding3.deleteBrowsingDataWrapper.setAlpha(0.6F);
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(fragment);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Called last, so the busy state is already set when deleteSelected runs.
        fragment.deleteSelected();
        return Unit.INSTANCE;
    }
}
