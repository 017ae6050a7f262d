/*
 * Resolves theme attributes to color ints and adjusts colors by alpha, luminance and compositing,
 * all as static helpers that keep no state.
 */
package theme.color;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

/** Utility helpers for working with colors from context/view attributes. */
public final class ColorUtils {

    // Alpha utils
    public static int withAlpha(int color, int alpha) {
        // Scales the color's existing alpha rather than replacing it, with integer division: alpha
        // 128 on a color of alpha 128 gives 128*128/255 = 64; alpha is expected in 0 to 255.
        int resultAlpha = alpha * android.graphics.Color.alpha(color) / 255;
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, resultAlpha);
    }

    // Context / View color resolution
    public static int resolveViewColor(int attr, @NonNull View view) {
        Context context = view.getContext();
        TypedValue tv =
                MaterialAttributes.resolveTypedValueOrThrow(
                        view.getContext(), attr, view.getClass().getCanonicalName());

        // A nonzero resourceId means the attribute points at a color resource, which is loaded;
        // otherwise the color comes from data directly. Resolution above throws when the attribute
        // is missing.
        if (tv.resourceId != 0) {
            return ContextCompat.getColor(context, tv.resourceId);
        }

        return tv.data;
    }

    public static int resolveColorOr(
            @NonNull Context context, int attr, int defaultValue) {
        TypedValue tv = MaterialAttributes.resolve(context, attr);

        Integer resolved =
                tv != null
                        ? tv.resourceId != 0
                                ? ContextCompat.getColor(context, tv.resourceId)
                                : tv.data
                        : null;

        // When the attribute does not resolve, the default is returned instead of throwing.
        return resolved != null ? resolved : defaultValue;
    }

    // Luminance helpers
    /**
     * @param color the color to check.
     * @return whether the color is non-zero and its luminance is above 0.5.
     */
    public static boolean isLight(int color) {
        return color != 0 && androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5;
    }

    public static int blendWithAlpha(float alpha, int base, int top) {
        // Scales top's alpha by the fraction and rounds: 0.5 on an opaque top gives round(127.5) =
        // 128, then composites that over base.
        int topWithAlpha = androidx.core.graphics.ColorUtils.setAlphaComponent(top, Math.round(alpha * android.graphics.Color.alpha(top)));
        return androidx.core.graphics.ColorUtils.compositeColors(topWithAlpha, base);
    }
}
