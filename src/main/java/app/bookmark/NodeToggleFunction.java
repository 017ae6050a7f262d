/*
 * Toggles which bookmark folder is selected when a row is tapped, then refreshes only the rows
 * whose look can change. The selected folder lives in the adapter's shared listener state. The
 * previous selection's row index is found by comparing guids in the adapter's current list, so the
 * new and old rows can both be redrawn.
 */
package app.bookmark;

import bookmarkstore.BookmarksSharedState;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.eldania.BookmarkNodeWithDepth;

import java.util.Iterator;

import mozilla.components.concept.storage.BookmarkNode;

public final class NodeToggleFunction implements Function1 {
    public final SiteBookmarkAdapter adapter;
    /**
     * This is the adapter position of the tapped row, fixed when the function is created. It is
     * the row redrawn after the toggle.
     */
    public final int position;

    public NodeToggleFunction(SiteBookmarkAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj) {
        BookmarkNode node = (BookmarkNode) obj;
        Intrinsics.checkNotNullParameter(node, "node");
        SiteBookmarkAdapter adapter = this.adapter;
        BookmarkNode selected = adapter.getListener().selectedFolder;
        // This is a linear scan for the row whose node guid equals the selected folder's guid. i
        // ends as that row's index, or -1 when no row matches.
        Iterator<BookmarkNodeWithDepth> iterator = adapter.getCurrentList().iterator();

        int i = 0;
        while (true) {
            if (iterator.hasNext()) {
                if (Intrinsics.areEqual(iterator.next().getNode().getGuid(), selected == null ? null : selected.getGuid())) {
                    break;
                }
                i++;
            } else {
                i = -1;
                break;
            }
        }

        Integer oldSelectedPosition = i == -1 ? null : i;
        BookmarksSharedState siteListener = adapter.getListener();
        // Tapping the folder that is already selected clears the selection. Tapping any other
        // folder makes it the selection. Guids decide the match, not object identity.
        siteListener.selectedFolder = selected != null && Intrinsics.areEqual(selected.getGuid(), node.getGuid()) ? null : node;

        int i2 = this.position;
        // The tapped row is always redrawn, whether it was just selected or just cleared.
        adapter.notifyItemChanged(i2);

        // The old row is redrawn only when it was found and differs from the tapped row. For
        // example, with the old selection at row 2, a tap on row 5 redraws rows 5 and 2, while a
        // tap on row 2 redraws row 2 once.
        if (oldSelectedPosition != null) {
            if (oldSelectedPosition.intValue() == i2) {
                oldSelectedPosition = null;
            }
            if (oldSelectedPosition != null) {
                adapter.notifyItemChanged(oldSelectedPosition.intValue());
            }
        }

        return Unit.INSTANCE;
    }
}
