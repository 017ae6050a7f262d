/*
 * Long-click listener whose behaviour is picked by caseIndex. Index 0 invokes a Function1 with the
 * view and returns its Boolean as the consumed flag; any other index hands receiver and view to a
 * static helper.
 */
package app.ui.accessibility;

import kotlin.jvm.functions.Function1;

import android.view.View;

import mozilla.components.browser.toolbar.display.OriginView;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int caseIndex;
    public final Object receiver;

    public LongClickDispatcher(Object obj, int i) {
        this.caseIndex = i;
        this.receiver = obj;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        Object obj = this.receiver;
        switch (this.caseIndex) {
            case 0:
                int originViewInit = OriginView.g;
                // A null result from the function throws NullPointerException on unboxing.
                return ((Boolean) ((Function1) obj).invoke(view)).booleanValue();
            default:
                return com.applovin.impl.adview.b_2.b((com.applovin.impl.adview.b_2) obj, view);
        }
    }
}
