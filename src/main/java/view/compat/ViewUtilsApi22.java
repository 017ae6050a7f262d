/*
 * Adds a guarded call that sets a view's left, top, right and bottom in one step; after the first
 * NoSuchMethodError a static flag is cleared and this and later calls leave the view's bounds
 * unchanged.
 */
package view.compat;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

public class ViewUtilsApi22 extends ViewUtilsApi21 {
    public static boolean setLeftTopRightBottomAvailable = true;

    @SuppressLint("NewApi")
    public void setLeftTopRightBottom(@NonNull View view, int left, int top, int right, int bottom) {
        if (setLeftTopRightBottomAvailable) {
            try {
                LeftTopRightBottomImpl.setLeftTopRightBottom(view, left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                setLeftTopRightBottomAvailable = false;
            }
        }
    }

    public static final class LeftTopRightBottomImpl {
        public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
            view.setLeftTopRightBottom(left, top, right, bottom);
        }
    }
}
