/*
 * Turns a view click into one of nine actions, chosen by the integer given at construction. Each
 * action first casts the stored receiver to the type it needs. Cases 0 to 7 each serve one screen
 * or dialog, and any other value goes to the site-permissions fragment. Both fields are set once
 * when the listener is built and never change. The creator must therefore pair each number with a
 * receiver of the matching type, or the first click throws ClassCastException.
 */
package app.bookmarks.args;

import app.browser.callbacks2.PermissionRequestFragment;

import app.download.DownloadHandler;
import app.download.DownloadItem;

import kotlin.jvm.internal.Intrinsics;

import Z8.t_2;

import dialogs.DeleteFolderDialog;

import prompts.PermissionDialog;

import permissions.PermissionResultSwitch;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.talvono.browser.oversea.library.bookmarks.addfolder.AddBookmarkFolderFragment;
import com.talvono.browser.oversea.library.browserdownloads.BrowserDownloadFragment;
import com.talvono.browser.oversea.screenshot.ScreenshotFragment;
import com.talvono.browser.oversea.search.qr.QrFragment;
import com.talvono.browser.oversea.search.suggestion.SearchKeywordHistoryView;
import com.talvono.browser.oversea.settings.sitepermissions.SitePermissionsManagePhoneFeatureFragment;

import navigation.BookmarkFolderHelper;

import utils.Permissions;

/**
 * Click listener whose action on {@code receiver} is selected by {@code which}.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 7 select specific actions, and every other value,
     * negatives included, falls to the default branch.
     */
    public final int which;
    /**
     * The object the selected action works on. No branch checks its type before casting it.
     */
    public final Object receiver;

    /**
     * Arguments come receiver first and selector second, the reverse of the order the fields are
     * declared in.
     */
    public ClickHandler(Object receiver, int which) {
        this.which = which;
        this.receiver = receiver;
    }

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                {
                    Integer integer = 2131296503;
                    BookmarkFolderDirections directions = new BookmarkFolderDirections(true);
                    // Navigates from the add-folder fragment with a fixed id, passed boxed as an
                    // Integer, and a directions object built with true.
                    BookmarkFolderHelper.navigate((AddBookmarkFolderFragment) this.receiver, integer, directions);
                    return;
                }
            case 1:
                {
                    BrowserDownloadFragment fragment = (BrowserDownloadFragment) this.receiver;
                    // Everything selected: deselect all; otherwise select all.
                    if (fragment.selection.getSelectedItems().size() == fragment.getAdapter().items.size()) {
                        // With an empty adapter both sizes are 0, so this deselect branch runs and
                        // its loop sends nothing.
                        for (DownloadItem item : fragment.getAdapter().items) {
                            DownloadHandler interactor = fragment.downloadInteractor;
                            // The interactor is read and checked again on every iteration. If it
                            // was never assigned, the first item throws an uninitialized-property
                            // exception before any action is sent.
                            if (interactor == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("downloadInteractor");
                                throw null;
                            }
                            String id = item.id;
                            Intrinsics.checkNotNullParameter(id, "item");
                            // The interactor's controller field is cast to DownloadController, and
                            // each action goes to that controller's store. Selection changes
                            // through the store, not by editing the selection here.
                            com.talvono.browser.oversea.library.downloads.DownloadController controller = (com.talvono.browser.oversea.library.downloads.DownloadController) interactor.controller;
                            com.talvono.browser.oversea.library.downloads.DownloadFragmentAction.Deselect deselect = new com.talvono.browser.oversea.library.downloads.DownloadFragmentAction.Deselect(id);
                            controller.store.a(deselect);
                        }
                    } else {
                        // Select goes out for every item, including ones already selected. For
                        // example, 3 of 5 selected still sends 5 Select actions.
                        for (DownloadItem item : fragment.getAdapter().items) {
                            DownloadHandler interactor = fragment.downloadInteractor;
                            if (interactor == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("downloadInteractor");
                                throw null;
                            }
                            String id = item.id;
                            Intrinsics.checkNotNullParameter(id, "item");
                            com.talvono.browser.oversea.library.downloads.DownloadController controller = (com.talvono.browser.oversea.library.downloads.DownloadController) interactor.controller;
                            com.talvono.browser.oversea.library.downloads.DownloadFragmentAction.Select select = new com.talvono.browser.oversea.library.downloads.DownloadFragmentAction.Select(id);
                            controller.store.a(select);
                        }
                    }
                    return;
                }
            case 2:
                {
                    t_2 toggle = (t_2) this.receiver;
                    TextView editText = toggle.f;
                    if (editText != null) {
                        // The cursor end is saved first, because swapping the transformation
                        // method on a TextView can move the cursor. getSelectionEnd returns -1
                        // when there is no selection, so the position is restored only when it is
                        // non-negative.
                        int selectionEnd = editText.getSelectionEnd();
                        TextView editText1 = toggle.f;
                        // Masked text is unmasked by removing the transformation. Anything else,
                        // including no transformation at all, gets the password mask.
                        if (editText1 != null && editText1.getTransformationMethod() instanceof PasswordTransformationMethod) {
                            toggle.f.setTransformationMethod(null);
                        } else {
                            toggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        if (selectionEnd >= 0) {
                            toggle.f.setSelection(selectionEnd);
                        }
                        toggle.q();
                    }
                    return;
                }
            case 3:
                {
                    DeleteFolderDialog dialog = (DeleteFolderDialog) this.receiver;
                    // The confirm callback runs before dismiss, so it executes while the dialog is
                    // still showing.
                    dialog.onConfirm.invoke();
                    dialog.dismiss();
                    return;
                }
            case 4:
                {
                    ((ScreenshotFragment) this.receiver).onBackPressed();
                    return;
                }
            case 5:
                {
                    PermissionDialog dialog = (PermissionDialog) this.receiver;
                    // Same confirm-then-dismiss order as the delete-folder dialog in case 3.
                    dialog.onConfirm.invoke();
                    dialog.dismiss();
                    return;
                }
            case 6:
                {
                    PermissionRequestFragment fragment = (QrFragment) this.receiver;
                    // Requests the QR permission array, read through getValue(). The result is
                    // routed to a PermissionResultSwitch that holds this fragment and selector 5.
                    fragment.requestPermissions((String[]) Permissions.qrPermissions.getValue(), true, false, new PermissionResultSwitch(fragment, 5));
                    return;
                }
            case 7:
                {
                    SearchKeywordHistoryView historyView = (SearchKeywordHistoryView) this.receiver;
                    // expanded is cleared before refresh so that the refresh sees the collapsed
                    // state.
                    historyView.expanded = false;
                    historyView.refresh();
                    return;
                }
            default:
                ((SitePermissionsManagePhoneFeatureFragment) this.receiver).updateOption(1);
                return;
        }
    }
}
