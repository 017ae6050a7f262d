/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 forwards a list item click from a
 * view holder to its adapter's itemClickListener, passing the item view, the holder's current
 * position and the stored payload. Any other kind dismisses a popup and finds a URL in the browser
 * store, either for a given tab id or for the selected tab. It then puts that URL on the clipboard
 * as plain text and replaces the shared toast held in ToastHolder with a new one.
 */
package app.actions.click;

import app.helpers.ToastHelper;

import app.ads2.ToastHolder;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import android.content.ClipData;
import android.content.Context;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.support3.ClipboardReader;

import com.talvono.browser.oversea.base.AppGlobals;

import com.talvono.browser.oversea.ext.ContextStringHelper;

import mozilla.components.browser.state.selector.SelectorsKt;

import mozilla.components.browser.state.state.BrowserState;
import mozilla.components.browser.state.state.ContentState;
import mozilla.components.browser.state.state.ReaderState;
import mozilla.components.browser.state.state.SessionState;
import mozilla.components.browser.state.state.TabSessionState;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object payload;
    public final Object target;

    /**
     * Each argument is stored in a field with a different name: holder goes to target, payload
     * goes to holder, and target goes to payload. onClick casts by field, so callers must pass
     * objects in the order those casts expect. For kind 0 that is (adapter, view holder, payload).
     * For any other kind it is (popup, reader, session id).
     */
    public ActionClickListener(Object holder, Object payload, Object target, int kind) {
        this.kind = kind;
        this.target = holder;
        this.holder = payload;
        this.payload = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                BaseItemViewHolder viewHolder = (BaseItemViewHolder) holder;
                // The position is read when the click happens, not when the listener is bound, so
                // it follows later moves of the item. It is passed on as is, even when the holder
                // is no longer bound to a position.
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                BaseItemAdapter adapter = (BaseItemAdapter) target;
                
                adapter.getClass();
                Function3 itemClickListener = adapter.itemClickListener;
                // With no listener set on the adapter, the click is dropped silently.
                if (itemClickListener == null) {
                    return;
                }
                
                View anchor = viewHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(anchor, "itemView");
                Object args = payload;
                // The listener receives three things in a fixed order: the item view as the
                // anchor, the position, and the payload given at construction.
                itemClickListener.invoke(anchor, bindingAdapterPosition, args);
                return;
            }
            default: {
                PopupWindow popupWindow = (PopupWindow) target;
                ClipboardReader reader = (ClipboardReader) holder;
                String sessionIdOverride = (String) payload;
                
                // The popup is dismissed before the lookup, so it closes even when no URL is
                // found.
                popupWindow.dismiss();

                Context context = v.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                mozilla.components.browser.state.store.BrowserStore store = ContextStringHelper.getComponents(context).getCore().getStore();

                String urlToCopy = null;

                // With an explicit tab id, only that tab's content URL is used, and the tab may
                // also be a custom tab. If no tab has that id, urlToCopy stays null.
                if (sessionIdOverride != null) {
                    BrowserState sessionState = store.getState();
                    SessionState tab = SelectorsKt.findTabOrCustomTab(sessionState, sessionIdOverride);
                    if (tab != null) {
                        ContentState content = tab.getContent();
                        if (content != null) {
                            urlToCopy = content.getUrl();
                        }
                    }
                } else {
                    // Without an id, the selected tab is used. Its reader state's active URL wins
                    // over the plain content URL.
                    BrowserState sessionState = store.getState();
                    TabSessionState selectedTab = SelectorsKt.getSelectedTab(sessionState);
                    if (selectedTab != null) {
                        ReaderState engineSession = selectedTab.getReaderState();
                        if (engineSession != null) {
                            urlToCopy = engineSession.getActiveUrl();
                        }
                    }
                    // This falls back to the content URL only when no reader URL was found. If
                    // nothing is selected, the clipboard gets a null text.
                    if (urlToCopy == null && selectedTab != null) {
                        ContentState contentState = selectedTab.getContent();
                        if (contentState != null) {
                            urlToCopy = contentState.getUrl();
                        }
                    }
                }

                reader.getClass();
                ClipData clip = ClipData.newPlainText("Text", urlToCopy);
                PersistableBundle extras = new PersistableBundle();
                // The clip is marked as not sensitive through the standard ClipDescription extra.
                extras.putBoolean("android.content.extra.IS_SENSITIVE", false);
                clip.getDescription().setExtras(extras);
                reader.clipboardManager.setPrimaryClip(clip);

                // Any toast still showing from an earlier copy is cancelled, so repeated taps
                // don't stack toasts.
                Toast currentToast = ToastHolder.toast;
                if (currentToast != null) {
                    currentToast.cancel();
                }

                // The new toast is created with empty text and stored in the shared static slot
                // before it is handed to ToastHelper. The next copy can then cancel it.
                ToastHolder.toast = Toast.makeText(AppGlobals.getApplicationContext(), (CharSequence) null, Toast.LENGTH_SHORT);
                Toast newToast = ToastHolder.toast;
                ToastHelper.showToast(newToast, "apply(...)", 2131951799, 0);
                return;
            }
        }
    }
}
