/*
 * Finds the selected tab's place in the tab list built from the browser state of the holder's view
 * model, then posts a scroll of the grid layout manager to that place. When filterPrivate is true,
 * the list is narrowed first. The scan stops at the first id match; if no tab matches, nothing is
 * posted and Unit is returned.
 */
package app.tabs;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;

import app.tablist.TabListOptions;

import kotlin.jvm.functions.Function0;

import app.state.TabSessionWrapper;

import app.selectors.SessionQueries;

import app.messages.MessageActionsKt;

import app.constants.TabConstants;

import kotlin.jvm.internal.Intrinsics;

import com.talvono.browser.oversea.tabstray.viewholders.TabViewHolder;

public final class ScrollToTabTask implements Function0 {
    public final TabViewHolder holder;
    public final boolean filterPrivate;
    public final TabSessionWrapper selectedTab;
    public final GridLayoutManager layoutManager;

    public ScrollToTabTask(TabViewHolder holder, boolean z, TabSessionWrapper selectedTab, TabListOptions tabListOptions, GridLayoutManager layoutManager) {
        this.holder = holder;
        this.filterPrivate = z;
        this.selectedTab = selectedTab;
        this.layoutManager = layoutManager;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        TabViewHolder tabViewHolder = this.holder;
        boolean z = this.filterPrivate;
        TabSessionWrapper tabSessionWrapper = this.selectedTab;
        GridLayoutManager gridLayoutManager = this.layoutManager;
        ArrayList normalTabs = SessionQueries.selectTabs(tabViewHolder.viewModel.browserState, false);
        // Filtering keeps the list order, so positions count only the tabs that pass.
        if (z) {
            // Keep only active, non-private tabs
            ArrayList filteredTabs = new ArrayList();
            for (Object tab : normalTabs) {
                TabSessionWrapper session = (TabSessionWrapper) tab;
                // Activity is judged against the shared TabConstants.inactiveThreshold, so
                // changing it changes which tabs are counted.
                long threshold = TabConstants.inactiveThreshold;
                if (MessageActionsKt.isActive(session, threshold) && !session.content.isPrivate) {
                    filteredTabs.add(tab);
                }
            }
            normalTabs = filteredTabs;
        }
        Iterator it = normalTabs.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                return Unit.INSTANCE;
            }
            Object next = it.next();
            int i2 = i + 1;
            // The index can only become negative through integer overflow, which
            // throwIndexOverflow reports by throwing.
            if (i >= 0) {
                if (Intrinsics.areEqual(((TabSessionWrapper) next).id, tabSessionWrapper.id)) {
                    // The posted position is i2, one past the index of the match, so a match at
                    // index 0 scrolls to position 1.
                    tabViewHolder.view.post(() -> gridLayoutManager.scrollToPosition(i2));
                    return Unit.INSTANCE;
                }
                i = i2;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }
}
