/*
 * Handles long clicks in two ways chosen by kind: kind 0 opens a popup menu for a shortcut, and
 * every other kind starts a selection of a library item. The captured target, extra and data are
 * cast according to the kind.
 */
package app.shortcut;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import android.view.ContextThemeWrapper;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.library.LibrarySiteItemView;

public final class ShortcutLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object data;

    public ShortcutLongClickListener(Object target, Object extra, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.data = data;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean handled = true;
        Object data = this.data;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0:
                com.talvono.browser.oversea.view.shortcut.ShortcutAdapter adapter = (com.talvono.browser.oversea.view.shortcut.ShortcutAdapter) target;
                // The popup takes the common popup style through a themed context and is anchored
                // to the view holder's root rather than to the pressed view.
                PopupMenu menu = new PopupMenu(new ContextThemeWrapper(view.getContext(), R.style.CommonPopupMenuStyle), ((com.talvono.browser.oversea.view.shortcut.ShortcutAdapter.ShortcutViewHolder) extra).getBinding().getRoot());
                Menu menuItems = menu.getMenu();
                adapter.getMenuInflater().inflate(R.menu.shortcut_menu, menuItems);
                // Picking a menu item goes to the removal listener for this adapter and shortcut.
                menu.setOnMenuItemClickListener(new ShortcutMenuItemClickListener(adapter, (ShortcutBean) data));
                menu.show();
                return true;
            default:
                int unset = LibrarySiteItemView.UNSET;
                // Long click only starts a selection when nothing is selected yet.
                if (((collection.listeners.ItemProvider) target).getItems().isEmpty()) {
                    ((collection.listeners.ItemListener) extra).onAdded(data);
                } else {
                    // Returning false leaves the long click unconsumed when a selection already
                    // exists.
                    handled = false;
                }
                return handled;
        }
    }
}
