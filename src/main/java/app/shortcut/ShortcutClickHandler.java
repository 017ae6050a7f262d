/*
 * Handles a tap on a shortcut item, calling the view's refresh callback for an entry with no
 * content and its shortcut click callback otherwise; the item view and position arguments are only
 * checked or unboxed.
 */
package app.shortcut;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.talvono.browser.oversea.view.shortcut.ShortcutView;

public final class ShortcutClickHandler implements Function3 {
    public final ShortcutView view;

    public ShortcutClickHandler(ShortcutView view) {
        this.view = view;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        View itemView = (View) p1;
        ((Integer) p2).intValue();
        ShortcutBean shortcut = (ShortcutBean) p3;
        int i = ShortcutView.UNSET;
        Intrinsics.checkNotNullParameter(itemView, "<unused var>");
        Intrinsics.checkNotNullParameter(shortcut, "shortcut");
        // An entry without any content acts as the refresh placeholder.
        if (shortcut.topShortcuts == null && shortcut.ownerShortcuts == null && shortcut.visitInfo == null && shortcut.commonSites == null && shortcut.inputHistoryEntity == null) {
            // The callback is read from the view at tap time, so one set after this handler was
            // created is still used.
            Function0<Unit> onRefresh = view.getOnRefresh();
            if (onRefresh != null) {
                onRefresh.invoke();
            }
        } else {
            // Any one of the five source fields being non-null sends the shortcut here; a missing
            // callback makes the tap do nothing.
            Function1 onShortcutClick = view.getOnShortcutClick();
            if (onShortcutClick != null) {
                onShortcutClick.invoke(shortcut);
            }
        }
        return Unit.INSTANCE;
    }
}
