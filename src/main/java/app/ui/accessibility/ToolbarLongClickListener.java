/*
 * Long-click listener that returns the Boolean the wrapped Function1 yields for the view, telling
 * the platform whether the long click was consumed; a null result fails on unboxing.
 */
package app.ui.accessibility;

import kotlin.jvm.functions.Function1;

import android.view.View;

import mozilla.components.browser.toolbar.display.OriginView;

public final class ToolbarLongClickListener implements View.OnLongClickListener {
    public final Function1 action;

    public ToolbarLongClickListener(Function1 action) {
        this.action = action;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        int originViewInit = OriginView.g;
        return ((Boolean) this.action.invoke(view)).booleanValue();
    }
}
