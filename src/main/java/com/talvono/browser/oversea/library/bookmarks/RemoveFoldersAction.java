/*
 * Deletes bookmark folders with an undo window. Invoke adds the items to the fragment's
 * pending-deletion set, shows the selected folder without them, and opens an undo snackbar. The
 * shown tree is written to both the controller's shared state and the store so the two agree. The
 * snackbar gets the fragment's undo and delete operations, and the handle it returns is kept in
 * the fragment's undoOperation.
 */
package com.talvono.browser.oversea.library.bookmarks;

import bookmarkstore.BookmarksSharedState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.utils.UndoSnackbarHelper;

import java.util.Set;

import mozilla.components.concept.storage.BookmarkNode;

import extensions.ContextStringHelper;

/**
 * Marks the given folders for deletion and shows a snackbar that allows undoing it.
 */
public final class RemoveFoldersAction implements Function0 {
    public final BookmarkFragment fragment;

    public final Set items;

    public RemoveFoldersAction(BookmarkFragment fragment, Set items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        BookmarkFragment fragment = this.fragment;
        // A detached fragment returns early, because requireActivity and getViewLifecycleOwner
        // below throw when there is no attached fragment with a view.
        if (!fragment.isAdded()) {
            return Unit.INSTANCE;
        }

        fragment.pendingBookmarksToDelete.addAll(items);
        BookmarkNode destination = ((BookmarksSharedState) fragment.sharedStateDelegate.getValue()).selectedFolder;
        // With no selected folder only the tree update is skipped; the pending set and the
        // snackbar still apply.
        if (destination != null) {
            // Subtracts the whole pending set, not just these items, so bookmarks from earlier
            // deletions that are still undoable stay hidden as well.
            BookmarkNode remaining = BookmarkNodeUtils.minus(destination, fragment.pendingBookmarksToDelete);
            Intrinsics.checkNotNull(fragment.interactor);
            DefaultBookmarkController controller = fragment.interactor.controller;
            controller.sharedState.selectedFolder = remaining;
            controller.store.dispatch(new BookmarkFragmentAction.UpdateTree(remaining));
        }

        String message = fragment.deletionMessage(items, true);
        LifecycleCoroutineScope coroutineScope = LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner());
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        ViewGroup rootView = ContextStringHelper.getRootView(activity);
        Intrinsics.checkNotNull(rootView);
        String undo = fragment.getString(R.string.bookmark_undo_delete_snackbar);
        Intrinsics.checkNotNullExpressionValue(undo, "getString(...)");
        // Undo for these items is bound now, and the returned handle replaces any previous
        // undoOperation on the fragment.
        fragment.undoOperation = UndoSnackbarHelper.INSTANCE.showUndoSnackbar(coroutineScope, rootView, message, undo, fragment.undoRemoval(items), fragment.deleteOperation(), null, null, null);
        return Unit.INSTANCE;
    }
}
