/*
 * Handles view clicks for three cases chosen by kind, with target and extra cast to types that
 * depend on that kind. Kind 0 forwards a shortcut to its adapter callback, kind 1 validates and
 * submits the add-shortcut dialog, and any other kind passes a tab click to the tabs adapter's
 * interactor.
 */
package app.shortcut;

import android.content.Context;
import android.view.View;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.tabstray.browser.BrowserTabsAdapter;

import kotlin.text.StringsKt;

import mozilla.components.browser.state.state.TabSessionState;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ShortcutBean shortcut = (ShortcutBean) target;
                // Shortcuts flagged isTop are ignored here and never reach the callback.
                if (!shortcut.isTop) {
                    kotlin.jvm.functions.Function1 callback = ((com.talvono.browser.oversea.view.shortcut.ShortcutAdapter) extra).callback;
                    if (callback != null) {
                        callback.invoke(shortcut);
                    }
                }
                return;
            case 1:
                app.dialogs.AddShortcutDialog dialog = (app.dialogs.AddShortcutDialog) target;
                // Both fields are trimmed before the blank check, so input made only of spaces
                // counts as empty.
                String url = StringsKt.trim((CharSequence) String.valueOf(dialog.binding.inputEditText.getText())).toString();
                boolean isEmpty = StringsKt.isBlank(url);
                Context context = (Context) extra;
                // The URL is checked first, so when both fields are blank only the URL error
                // shows; the dialog stays open until both pass.
                if (isEmpty) {
                    dialog.binding.inputLayout.setError(context.getString(R.string.add_shortcuts_error_url_empty));
                } else {
                    String title = StringsKt.trim((CharSequence) String.valueOf(dialog.binding.confirmEditText.getText())).toString();
                    if (StringsKt.isBlank(title)) {
                        dialog.binding.confirmLayout.setError(context.getString(R.string.add_shortcuts_error_title_empty));
                    } else {
                        com.talvono.browser.oversea.home.editshortcuts.ShortcutAddedCallback onConfirm = dialog.onConfirm;
                        if (onConfirm != null) {
                            // The trimmed values are handed on, and the dialog is dismissed even
                            // when no onConfirm callback is set.
                            onConfirm.invoke(url, title);
                        }
                        dialog.dismiss();
                    }
                }
                return;
            default:
                BrowserTabsAdapter adapter = (BrowserTabsAdapter) target;
                // The adapter's own selection holder goes along with the tab; the third argument
                // is left null.
                adapter.interactor.onClick((TabSessionState) extra, adapter.selectionHolder, null);
                return;
        }
    }
}
