/*
 * Exposes a public one-element int array named attrs as a shared constant.
 */
package app.ui.autocomplete;

public final class AutocompleteAttrs {
    public static final int[] attrs = {2130968673};
}
