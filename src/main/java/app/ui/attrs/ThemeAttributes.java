/*
 * Holds a shared one-element int array, built once when the class loads.
 */
package app.ui.attrs;

public final class ThemeAttributes {
    public static final int[] attrs;

    static {
        attrs = new int[]{16842948};
    }
}
