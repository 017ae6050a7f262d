/*
 * When the popup is dismissed, it clears the menu's link from its adapter and its current popup,
 * then runs the caller's callback.
 */
package browser.menu;

import android.widget.PopupWindow;

import mozilla.components.browser.menu.BrowserMenu;

import kotlin.jvm.functions.Function0;

public final class BrowserMenuDismissListener implements PopupWindow.OnDismissListener {
    public final BrowserMenu menu;
    public final Function0 onDismissCallback;

    public BrowserMenuDismissListener(BrowserMenu menu, Function0 onDismissCallback) {
        super();
        this.menu = menu;
        this.onDismissCallback = onDismissCallback;
    }

    @Override  // android.widget.PopupWindow$OnDismissListener
    public final void onDismiss() {
        BrowserMenu menu = this.menu;
        // Both references are cleared before the callback, so the callback and anything it
        // triggers find the menu with no current popup.
        menu.getAdapter().setMenu(null);
        menu.setCurrentPopup(null);
        this.onDismissCallback.invoke();
    }
}
