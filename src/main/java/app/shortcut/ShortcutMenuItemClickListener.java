/*
 * Removes a shortcut from its adapter when any popup menu item is chosen, since the item id is
 * never checked, and then reports the shortcut to the adapter's callback.
 */
package app.shortcut;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.List;

public final class ShortcutMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final com.talvono.browser.oversea.view.shortcut.ShortcutAdapter view;
    public final ShortcutBean shortcut;

    public ShortcutMenuItemClickListener(com.talvono.browser.oversea.view.shortcut.ShortcutAdapter view, ShortcutBean shortcut) {
        this.view = view;
        this.shortcut = shortcut;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        com.talvono.browser.oversea.view.shortcut.ShortcutAdapter adapter = view;
        List<ShortcutBean> items = adapter.items;
        ShortcutBean shortcut = this.shortcut;
        int position = items.indexOf(shortcut);
        // A shortcut no longer in the list is not removed, yet the callback still receives it.
        if (position != -1) {
            adapter.removeItem(position);
        }
        kotlin.jvm.functions.Function1 callback = adapter.callback;
        if (callback != null) {
            callback.invoke(shortcut);
        }
        // Returning true marks the menu click as handled.
        return true;
    }
}
