/*
 * Bundles one-time display settings resolved from a Context: a boolean switch, two gap values and
 * an icon size read from theme attributes, plus the screen density. All values are read once in
 * the constructor into final fields, so a new instance is needed after the theme or configuration
 * changes.
 */
package app.display;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.color.MaterialColors;

import android.content.Context;

import androidx.annotation.NonNull;

public final class DisplayConfig {
    /**
     * Math.round gives 5 here, and the cast keeps it as an int constant.
     */
    public static final int DEFAULT_SCALE = (int) Math.round(5.1000000000000005);

    public final boolean isEnabled;

    public final int paddingStart;

    public final int paddingEnd;

    public final int iconSize;

    /** The density of the current screen configuration, provided by a {@link android.util.DisplayMetrics} object. */
    public final float density;

    /**
     * Each theme lookup uses a fallback when the attribute is not resolved: false for the switch
     * and 0 for the three integers.
     */
    public DisplayConfig(@NonNull Context context) {
        boolean showIcon = MaterialAttributes.resolveBoolean(context, 2130969053, false);
        int gap = MaterialColors.getColor(context, 2130969052, 0);
        int track = MaterialColors.getColor(context, 2130969051, 0);
        int size = MaterialColors.getColor(context, 2130968904, 0);
        float density = context.getResources().getDisplayMetrics().density;
        isEnabled = showIcon;
        paddingStart = gap;
        paddingEnd = track;
        iconSize = size;
        this.density = density;
    }
}
