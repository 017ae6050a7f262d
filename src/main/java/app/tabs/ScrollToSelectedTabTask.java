/*
 * Checks whether the selected tab appears in the given tab list. If it does, posts a RunnableTask
 * built from the grid layout manager to the tab holder's view. invoke always returns Unit.
 */
package app.tabs;

import app.dispatch.RunnableTask;

import kotlin.Unit;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;

import app.state.TabSessionWrapper;

import kotlin.jvm.internal.Intrinsics;

import com.talvono.browser.oversea.tabstray.viewholders.TabViewHolder;

public final class ScrollToSelectedTabTask implements Function0 {
    public final ArrayList tabs;
    public final TabSessionWrapper selectedTab;
    public final TabViewHolder holder;
    public final GridLayoutManager layoutManager;

    public ScrollToSelectedTabTask(ArrayList tabs, TabSessionWrapper selectedTab, TabViewHolder holder, GridLayoutManager layoutManager) {
        this.tabs = tabs;
        this.selectedTab = selectedTab;
        this.holder = holder;
        this.layoutManager = layoutManager;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        Iterator it = this.tabs.iterator();
        while (it.hasNext()) {
            // Ids are compared with a null-safe equality check, and only the first match matters
            // because the method returns right after posting.
            if (Intrinsics.areEqual(((TabSessionWrapper) it.next()).id, this.selectedTab.id)) {
                // Posting defers the work to the view's message queue instead of running it
                // inline.
                this.holder.view.post(new RunnableTask(this.layoutManager, 16));
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
