/*
 * Maps an animation fraction onto a table of evenly spaced sample values, blending the two samples
 * around the fraction with MiscHandler.lerpScaled.
 */
package ui.anim;

import app.support.MiscHandler;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(float[] points) {
        values = points;
        // Spacing between samples on the 0..1 axis; five points give 0.25. This assumes at least
        // two points.
        step = 1f / (points.length - 1);
    }

    @Override
    public final float getInterpolation(float fraction) {
        // Clamps the ends so the lookup below only sees fractions strictly between 0 and 1.
        if (fraction >= 1) return 1;
        if (fraction <= 0) return 0;

        final float[] data = values;

        // Actual index will always be less than the array length
        int position = Math.min((int) (fraction * (data.length - 1)), data.length - 2);
        float stepSize = step;

        // Fraction of the way from sample position to position+1. With five points and fraction
        // 0.6, position is 2 and local is (0.6 - 0.5) / 0.25 = 0.4.
        float local = (fraction - position * stepSize) / stepSize;
        return MiscHandler.lerpScaled(data[position + 1], data[position], local, data[position]);
    }
}
