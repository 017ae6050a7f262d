/*
 * Overrides setViewFlags: on SDK 28 it uses the inherited reflective write to mViewFlags, and on
 * any other version it delegates to WindowInsetsApiHelper.applyTransitionVisibility.
 */
package view.compat;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import app.compat.WindowInsetsApiHelper;

public class ViewUtilsApi28 extends ViewUtilsApi22 {
    public static boolean setTransitionVisibilityAvailable = true;

    @Override
    @SuppressLint("NewApi")
    public void setViewFlags(@NonNull View view, int visibility) {
        if (Build.VERSION.SDK_INT == 28) {
            super.setViewFlags(view, visibility);
            return;
        }
        // Once this flag is cleared by a NoSuchMethodError, non-28 calls do nothing; they do not
        // fall back to the reflective write.
        if (setTransitionVisibilityAvailable) {
            try {
                TransitionVisibilityImpl.setTransitionVisibility(view, visibility);
            } catch (NoSuchMethodError e) {
                setTransitionVisibilityAvailable = false;
            }
        }
    }

    public static final class TransitionVisibilityImpl {
        public static void setTransitionVisibility(View view, int visibility) {
            WindowInsetsApiHelper.applyTransitionVisibility(visibility, view);
        }
    }
}
