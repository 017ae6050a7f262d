/*
 * Shares preset interpolator instances and small float and int interpolation helpers for
 * animations.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.support.MiscHandler;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class InterpolatorUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator emphasizedInterpolator = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator standardInterpolator = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator overshootInterpolator = new LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Maps f5 from the range f3..f4 onto f..f2 and clamps outside it. When f3 equals f4, one of
     * the two early returns always fires, so the division never sees zero. For example, f5 of 25
     * in 0..100 passes a fraction of 0.25 to lerp.
     */
    public static float mapRangeClamped(float f, float f2, float f3, float f4, float f5) {
        if (f5 <= f3) {
            return f;
        }
        if (f5 >= f4) {
            return f2;
        }
        return lerp(f, f2, (f5 - f3) / (f4 - f3));
    }

    public static float lerp(float f, float f2, float f3) {
        return MiscHandler.lerpScaled(f2, f, f3, f);
    }

    /**
     * Rounds the scaled difference before adding the start: f 0.5 from 10 to 13 gives round(1.5) =
     * 2, so the result is 12.
     */
    public static int lerpInt(float f, int i, int i2) {
        return Math.round(f * (i2 - i)) + i;
    }
}
