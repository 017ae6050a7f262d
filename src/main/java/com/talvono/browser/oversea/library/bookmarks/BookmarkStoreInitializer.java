/*
 * Builds the bookmark fragment store on demand: each invoke returns a new store whose state starts
 * in selection mode, with an empty list and the final flag set to true.
 */
package com.talvono.browser.oversea.library.bookmarks;

import bookmarkstore.BookmarkFragmentStore;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * Creates the bookmark fragment store with its initial state.
 */
public final class BookmarkStoreInitializer implements Function0 {

    @Override
    public final Object invoke() {
        return new BookmarkFragmentStore(new BookmarkFragmentState(null, new BookmarkFragmentState.Mode.Selection(true), EmptyList.INSTANCE, true), BookmarkFragmentStore$1.INSTANCE, null, 12);
    }
}
