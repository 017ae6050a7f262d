/*
 * Builds a download fragment store for the captured items. The store starts in normal mode with an
 * empty set and the flag false, and uses the store's shared reducer.
 */
package com.talvono.browser.oversea.library.downloads;

import java.util.ArrayList;

import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;

/**
 * Creates the download fragment store for the given items.
 */
public final class DownloadStoreInitializer implements Function0 {

    public final ArrayList items;

    public DownloadStoreInitializer(ArrayList items) {
        this.items = items;
    }

    @Override
    public final Object invoke() {
        DownloadFragmentState.Mode.Normal mode = DownloadFragmentState.Mode.Normal.INSTANCE;
        DownloadFragmentState downloadFragmentState = new DownloadFragmentState(items, mode, EmptySet.INSTANCE, false);
        DownloadFragmentStore$1 reducer = DownloadFragmentStore$1.INSTANCE;

        // Every invoke builds a new store; nothing is cached.
        return new DownloadFragmentStore(downloadFragmentState, reducer, null, 12);
    }
}
