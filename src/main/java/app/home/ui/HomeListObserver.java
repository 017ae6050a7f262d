/*
 * LiveData observer for a HomeFragment that acts on each new list. It stores the list on the
 * fragment's FolderState and then dispatches HomeAction.ItemsUpdated carrying the same list
 * reference to the fragment's store.
 */
package app.home.ui;

import app.state.FolderState;

import androidx.lifecycle.Observer;

import com.talvono.browser.oversea.home.HomeFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.actions.HomeAction;
import app.support.BookmarkFolderHelper;

public final class HomeListObserver implements Observer {
    public final HomeFragment fragment;

    public HomeListObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        // A null emission throws here, before any state is touched.
        Intrinsics.checkNotNullParameter(list, "it");
        HomeFragment fragment = this.fragment;
        FolderState folder = BookmarkFolderHelper.from(fragment).getServices().getFolderState();
        folder.getClass();
        folder.items = list;
        BookmarkFolderHelper.from(fragment).getStore().dispatch(new HomeAction.ItemsUpdated(list));
    }
}
