/*
 * Blends two ARGB colors for property animation. Red, green and blue are interpolated in a
 * gamma-decoded space and alpha directly, then the result is re-encoded and packed.
 */
package app.animation;

import android.animation.TypeEvaluator;

import androidx.annotation.NonNull;

import app.support.MiscHandler;

public final class ArgbEvaluator implements TypeEvaluator {
    @Override // android.animation.TypeEvaluator
    @NonNull
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer colors; any other type fails the cast and null fails on
        // unboxing.
        return evaluateArgb(fraction, (Integer) startValue, (Integer) endValue);
    }

    @NonNull
    public static Integer evaluateArgb(float fraction, Integer startArgb, Integer endArgb) {
        float startA = ((startArgb >> 24) & 255) / 255.0f;
        // Each color channel is divided by 255 and raised to 2.2, so red 128 becomes about 0.22.
        float f1 = (float) Math.pow(((startArgb >> 16) & 255) / 255.0f, 2.2d);
        float f2 = (float) Math.pow(((startArgb >> 8) & 255) / 255.0f, 2.2d);
        float f3 = (float) Math.pow((startArgb & 255) / 255.0f, 2.2d);
        float f4 = (float) Math.pow(((endArgb >> 16) & 255) / 255.0f, 2.2d);
        float f5 = (float) Math.pow(((endArgb >> 8) & 255) / 255.0f, 2.2d);
        float f6 = (float) Math.pow((endArgb & 255) / 255.0f, 2.2d);
        float a = MiscHandler.lerpScaled(((endArgb >> 24) & 255) / 255.0f, startA, fraction, startA);
        float a2 = MiscHandler.lerpScaled(f4, f1, fraction, f1);
        float a3 = MiscHandler.lerpScaled(f5, f2, fraction, f2);
        float a4 = MiscHandler.lerpScaled(f6, f3, fraction, f3);
        // The exponent 1/2.2 undoes the decode, turning 0.22 back into 128; each channel is then
        // rounded and shifted into its byte.
        return Integer.valueOf(Math.round((float) Math.pow(a4, 0.45454545454545453d) * 255.0f) | (Math.round(a * 255.0f) << 24) | (Math.round((float) Math.pow(a2, 0.45454545454545453d) * 255.0f) << 16) | (Math.round((float) Math.pow(a3, 0.45454545454545453d) * 255.0f) << 8));
    }
}
