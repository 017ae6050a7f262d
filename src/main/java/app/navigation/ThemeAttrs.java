/*
 * Attribute id arrays; attrs and attrsAlt hold the same single value.
 */
package app.navigation;

public final class ThemeAttrs {
    public static final int[] attrs = {16842755};
    public static final int[] attrsAlt = {16842755};
    public static final int[] graphAttrs = {2130968992};
}
