/*
 * Observes a stream of lists and, on each change, replaces the items of the core ListHolder
 * reached through the browser fragment's components.
 */
package app.browser.callbacks4;

import lists.ListHolder;

import androidx.lifecycle.Observer;

import com.talvono.browser.oversea.browser.BrowserFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ext.BookmarkFolderHelper;

public final class ListObserver implements Observer {
    public final BrowserFragment callBacks2;

    public ListObserver(BrowserFragment browserFragment) {
        this.callBacks2 = browserFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "it");
        ListHolder listHolder = BookmarkFolderHelper.getComponents(this.callBacks2).getCore().getListHolder();
        // getClass acts only as a null check on the holder before its items field is overwritten.
        listHolder.getClass();
        listHolder.items = list;
    }
}
