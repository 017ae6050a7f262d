/*
 * Forwards a click on one bound shortcut to the adapter's touchHelper function, read at click
 * time; when that function is null the click does nothing.
 */
package app.shortcut;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShortcutClickListener implements View.OnClickListener {
    public final com.talvono.browser.oversea.view.shortcut.ShortcutAdapter view;
    public final ShortcutBean shortcut;

    public ShortcutClickListener(com.talvono.browser.oversea.view.shortcut.ShortcutAdapter view, ShortcutBean shortcut) {
        this.view = view;
        this.shortcut = shortcut;
    }

    @Override
    public final void onClick(View view) {
        Function1<? super ShortcutBean, Unit> handler = this.view.touchHelper;
        if (handler != null) {
            handler.invoke(shortcut);
        }
    }
}
