/*
 * Orders items in one of three ways chosen by kind: int arrays by their first element, sortable
 * items by sort key descending, or shortcuts by title ignoring case.
 */
package app.viewutil;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import app.items.SortableItem;
import app.shortcuts.ShortcutEntry;

import java.util.Comparator;
import java.util.Locale;

public final class SortComparator implements Comparator {

    /**
     * 0 compares int arrays, 1 compares SortableItem, and any other value compares ShortcutEntry
     * titles.
     */
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // Ascending by first element only: {2} against {5} gives -3, so {2} sorts first.
                // Other elements are ignored.
                return ((int[]) obj)[0] - ((int[]) obj2)[0];
            case 1:
                // descending by sort key
                return ComparisonsKt.compareValues(((SortableItem) obj2).sortKey, ((SortableItem) obj).sortKey);
            default:
                // Lowercasing with Locale.ROOT gives the same result whatever the device locale.
                // "apple" and "Banana" compare as apple and banana, so apple sorts first.
                String str = ((ShortcutEntry) obj).title;
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                String lowerCase = str.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                String str2 = ((ShortcutEntry) obj2).title;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                String lowerCase2 = str2.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCase, lowerCase2);
        }
    }
}
