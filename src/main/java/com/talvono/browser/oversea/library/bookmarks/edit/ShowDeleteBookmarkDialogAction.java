/*
 * Starts bookmark deletion from the edit screen as a coroutine. Invoke launches the block that the
 * fragment's deleteBookmark builds for the captured activity, in the fragment's lifecycle scope.
 * Nothing is launched when the fragment is not added.
 */
package com.talvono.browser.oversea.library.bookmarks.edit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;

/**
 * Launches the delete bookmark dialog in the fragment's lifecycle scope.
 */
public final class ShowDeleteBookmarkDialogAction implements Function0 {

    public final EditBookmarkFragment fragment;

    public final FragmentActivity activity;

    public ShowDeleteBookmarkDialogAction(EditBookmarkFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        EditBookmarkFragment fragment = this.fragment;
        if (!fragment.isAdded()) {
            return Unit.INSTANCE;
        }

        LifecycleCoroutineScope readLifecycleScope = LifecycleOwnerKt.getLifecycleScope(fragment);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The block runs on the IO scheduler, not the main thread, and is cancelled along with the
        // fragment's lifecycle scope; DEFAULT start schedules it immediately.
        BuildersKt.launch(readLifecycleScope, DefaultIoScheduler.INSTANCE, CoroutineStart.DEFAULT, fragment.deleteBookmark(activity));
        return Unit.INSTANCE;
    }
}
