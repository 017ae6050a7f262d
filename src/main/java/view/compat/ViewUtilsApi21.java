/*
 * Adds transforms of a matrix between a view's local and global coordinates on top of
 * ViewUtilsApi19, each guarded by its own static availability flag. When the View method is
 * missing, the call does nothing and the matrix is left unchanged, and the flag stays false for
 * the process.
 */
package view.compat;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;

public class ViewUtilsApi21 extends ViewUtilsApi19 {

    public static boolean transformMatrixToGlobalAvailable = true;
    public static boolean transformMatrixToLocalAvailable = true;

    @SuppressLint("NewApi")
    public void transformMatrixToGlobal(@NonNull View view, @NonNull Matrix matrix) {
        if (transformMatrixToGlobalAvailable) {
            try {
                MatrixImpl.transformMatrixToGlobal(view, matrix);
            } catch (NoSuchMethodError e) {
                transformMatrixToGlobalAvailable = false;
            }
        }
    }

    @SuppressLint("NewApi")
    public void transformMatrixToLocal(@NonNull View view, @NonNull Matrix matrix) {
        // A separate flag from transformMatrixToGlobal, so one missing method does not disable the
        // other.
        if (transformMatrixToLocalAvailable) {
            try {
                MatrixImpl.transformMatrixToLocal(view, matrix);
            } catch (NoSuchMethodError e) {
                transformMatrixToLocalAvailable = false;
            }
        }
    }


    public static final class MatrixImpl {
        public static void setAnimationMatrix(View view, Matrix matrix) {
            view.setAnimationMatrix(matrix);
        }

        public static void transformMatrixToGlobal(View view, Matrix matrix) {
            view.transformMatrixToGlobal(matrix);
        }

        public static void transformMatrixToLocal(View view, Matrix matrix) {
            view.transformMatrixToLocal(matrix);
        }
    }
}
