/*
 * Mutable state shared by CallbackRunnable task 0 and TaskRunner task 0: the pending completer,
 * two flags, and the camera config and sequential executor used to submit updates.
 */
package app.callbacks2;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera2.CameraControlImpl;

import options.RequestOptions;

public final class CameraControlState {
    public final CameraControlImpl cameraConfig;
    public final SequentialExecutor executor;

    public boolean cancelled = false;
    public boolean updated = false;
    public final Object lock = new Object();
    public RequestOptions.Builder pendingOptions = new RequestOptions.Builder();
    /**
     * Holds at most one pending completer; CallbackRunnable task 0 fails the old one before
     * replacing it.
     */
    public CallbackToFutureAdapter.Completer<Void> completer;

    public CameraControlState(@NonNull CameraControlImpl cameraConfig, @NonNull SequentialExecutor executor) {
        this.cameraConfig = cameraConfig;
        this.executor = executor;
    }
}
