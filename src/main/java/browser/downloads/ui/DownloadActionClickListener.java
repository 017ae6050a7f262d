/*
 * Handles clicks for three unrelated download-related controls, chosen by `kind`, with `target`
 * and `p2` cast to different types in each branch. Kind 0 toggles one download item in the current
 * selection by sending an Add or Remove action to the download store. Kind 1 runs a menu item's
 * listener and then calls `a()` on the BrowserMenu held in `p2`. Any other kind tries to open a
 * finished download through the fetch service helper, then hides and dismisses the prompt. A
 * `kind` paired with objects of the wrong types fails with a ClassCastException only when the view
 * is clicked.
 */
package browser.downloads.ui;

import android.content.Context;
import android.view.View;

import app.download.DownloadHandler;
import app.download.DownloadItem;
import app.download.dialog.DownloadPromptView;
import kotlin.jvm.internal.Intrinsics;

import com.talvono.browser.oversea.library.downloads.DownloadSelectionAction;
import com.talvono.browser.oversea.library.downloads.DownloadStore;
import com.google.android.material.button.MaterialButton;

import java.util.LinkedHashMap;
import java.util.Set;

import menuitems.ClickableMenuItem;

import mozilla.components.browser.menu.BrowserMenu;
import mozilla.components.browser.state.state.content.DownloadState;
import mozilla.components.feature.downloads.AbstractFetchDownloadService;

public final class DownloadActionClickListener implements View.OnClickListener {

    /**
     * Chooses the switch branch in onClick; any value other than 0 or 1 falls through to the
     * open-file branch.
     */
    public final int kind;
    /**
     * Holds the branch's main object: the selection view holder, the clickable menu item, or the
     * button whose context is used to open the file.
     */
    public final Object target;

    /**
     * Holds the branch's second object: the DownloadItem, the BrowserMenu, or the
     * DownloadPromptView.
     */
    public final Object p2;

    @Override
    public final void onClick(View view) {
        Object obj = p2;
        Object obj2 = target;
        switch (kind) {
            case 0:
                MenuWrapper.BalanceEmpty wrapper = (MenuWrapper.BalanceEmpty) obj2;
                MenuWrapper attrs = wrapper.outer;
                Set<String> downloadItemIds = attrs.selectionHolder.getSelectedIds();
                DownloadItem item = (DownloadItem) obj;
                // The item's current membership in the selection decides the action, so repeated
                // clicks alternate between Add and Remove.
                if (!downloadItemIds.contains(item.id)) {
                    DownloadHandler handler = attrs.interactor;
                    String id = item.id;
                    handler.getClass();
                    // Throws a NullPointerException if the item has no id, before anything is
                    // dispatched.
                    Intrinsics.checkNotNullParameter(id, "item");
                    DownloadStore store = ((DownloadStore) handler.listener);
                    DownloadSelectionAction.Add action = new DownloadSelectionAction.Add(id);
                    // The selection change goes through the store's dispatch instead of changing
                    // the selection holder directly, so the holder reflects it only after the
                    // store's state updates.
                    store.stateStore.dispatch(action);
                } else {
                    DownloadHandler handler2 = attrs.interactor;
                    String id2 = item.id;
                    handler2.getClass();
                    Intrinsics.checkNotNullParameter(id2, "item");
                    DownloadStore store2 = ((DownloadStore) handler2.listener);
                    DownloadSelectionAction.Remove action2 = new DownloadSelectionAction.Remove(id2);
                    store2.stateStore.dispatch(action2);
                }
                break;
            case 1:
                ((ClickableMenuItem) obj2).listener.invoke();
                ((BrowserMenu) obj).a();
                break;

            default:
                LinkedHashMap linkedHashMap = AbstractFetchDownloadService.e;
                // The application context is used because the open call may outlive the button's
                // own context.
                Context applicationContext = ((MaterialButton) obj2).getContext().getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                DownloadPromptView promptView = (DownloadPromptView) obj;
                String str = promptView.download.b;
                String detail = promptView.download.b();
                DownloadState downloadState = promptView.download;
                // The helper receives the file's name, the value from `b()` and the state's `c`
                // field; when it returns false, onCannotOpenFile is given the whole DownloadState.
                if (!AbstractFetchDownloadService.a_2.d(applicationContext, str, detail, downloadState.c)) {
                    promptView.onCannotOpenFile.invoke(downloadState);
                }
                // 8 is View.GONE, so the prompt is hidden and takes no layout space; this runs
                // whether or not the file opened, and onDismiss runs after it.
                promptView.binding.root.setVisibility(8);
                promptView.onDismiss.invoke();
        }
    }

    public DownloadActionClickListener(int i, Object obj, Object obj2) {
        kind = i;
        target = obj;
        p2 = obj2;
    }
}
