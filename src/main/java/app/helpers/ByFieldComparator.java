/*
 * Orders ShortcutEntry objects by ascending sortKey through Intrinsics.compare; any argument of
 * another type fails with ClassCastException.
 */
package app.helpers;

import java.util.Comparator;

import app.shortcuts.ShortcutEntry;

import kotlin.jvm.internal.Intrinsics;

public final class ByFieldComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        ShortcutEntry entry1 = (ShortcutEntry) o;
        ShortcutEntry entry2 = (ShortcutEntry) o1;
        return Intrinsics.compare(entry1.sortKey, entry2.sortKey);
    }
}
