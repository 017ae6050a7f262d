/*
 * Casts each argument to ShortcutEntry, passes its source and the fixed selector to K4.d_2.a, and
 * returns o4.e_2.b of that.
 */
package app.mapping;

public final class IndexedMapper implements kotlin.jvm.functions.Function1 {
    public final int selector;

    public IndexedMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object o) {
        ShortcutEntry shortcutEntry = (ShortcutEntry) o;
        return o4.e_2.b(K4.d_2.a(shortcutEntry.source, selector));
    }
}
