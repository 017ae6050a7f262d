/*
 * Wraps View transition alpha and the hidden mViewFlags field, falling back to plain alpha or to
 * doing nothing when the platform lacks them. Availability is remembered in static fields shared
 * by every instance and subclass, so after the first NoSuchMethodError or missing field each later
 * call goes straight to the fallback.
 */
package view.compat;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class ViewUtilsApi19 {
    public static boolean useTransitionAlpha = true;
    public static Field viewFlagsField = null;
    public static boolean viewFlagsFieldFetched = false;

    @SuppressLint("NewApi")
    public float getTransitionAlpha(@NonNull View view) {
        if (useTransitionAlpha) {
            try {
                return TransitionAlphaImpl.getTransitionAlpha(view);
            } catch (NoSuchMethodError e) {
                // Not available
                useTransitionAlpha = false;
            }
        }
        // Reached once transition alpha has proved unavailable; the ordinary alpha is read
        // instead.
        return view.getAlpha();
    }

    @SuppressLint("NewApi")
    public void setTransitionAlpha(@NonNull View view, float alpha) {
        if (useTransitionAlpha) {
            try {
                TransitionAlphaImpl.setTransitionAlpha(view, alpha);
                return;
            } catch (NoSuchMethodError e) {
                // Not available
                useTransitionAlpha = false;
            }
        }
        view.setAlpha(alpha);
    }

    @SuppressLint("SoonBlockedPrivateApi")
    public void setViewFlags(@NonNull View view, int visibility) {
        // The lookup runs once per process: the fetched flag is set even when the field is
        // missing, which leaves viewFlagsField null so later calls skip the write.
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
            }
            viewFlagsFieldFetched = true;
        }

        if (viewFlagsField != null) {
            try {
                // Clears the bits under mask 0xc and ORs in visibility, e.g. flags 0x1f with
                // visibility 0x8 give (0x1f & ~0xc) | 0x8 = 0x13 | 0x8 = 0x1b.
                int fieldValue = viewFlagsField.getInt(view);
                // 0xc covers the visibility bits of mViewFlags
                viewFlagsField.setInt(view,
                        (fieldValue & ~0xc) | visibility);
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    /**
     * Direct calls to the transition alpha methods; callers catch NoSuchMethodError.
     */
    public static final class TransitionAlphaImpl {
        public static float getTransitionAlpha(View view) {
            return view.getTransitionAlpha();
        }

        public static void setTransitionAlpha(View view, float alpha) {
            view.setTransitionAlpha(alpha);
        }
    }
}
