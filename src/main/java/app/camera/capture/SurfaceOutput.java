/*
 * Declares a closable output surface. Implementers supply a surface bound to an executor and a
 * consumer, a size, and a transform step. The output format defaults to 34 (ImageFormat.PRIVATE),
 * and setMatrices defaults to doing nothing. The nested abstract classes describe an output: one
 * holds the camera, crop, flip, rotation and resolution, and the other pairs an index with a
 * surface output.
 */
package app.camera.capture;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.CameraInternal;

import java.util.concurrent.Executor;
import androidx.core.util.Consumer;

import java.io.Closeable;

public interface SurfaceOutput extends Closeable {
    void applyTransform(@NonNull float[] matrix, @NonNull float[] reference);

    @NonNull
    Surface createSurface(@NonNull Executor executor, @NonNull Consumer consumer);

    default int getFormat() {
        return 34;
    }

    @NonNull
    Size getSize();

    /**
     * The default ignores both arrays, so implementers that need the matrices must override it.
     */
    default void setMatrices(@NonNull float[] matrix, @NonNull float[] reference) {}

    public abstract class OutputConfig {
        public abstract @Nullable CameraInternal getCamera();

        public abstract @NonNull Rect getCropRect();

        public abstract boolean hasFlip();

        public abstract int getRotation();

        public abstract @NonNull Size getResolution();
    }

    public abstract class OutputProvider {
        public abstract int getIndex();

        @NonNull
        public abstract SurfaceOutput getSurfaceOutput();
    }
}
