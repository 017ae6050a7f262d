// Stand-in for CameraX's Camera2 capture pipeline helper (androidx.camera.camera2.internal.
// Camera2CapturePipeline, package-private and gone from the camera-camera2 1.6.1 that is served):
// only its result checker interface and the 3A convergence test that the app's code calls.
package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

public final class Camera2CapturePipeline {
    private Camera2CapturePipeline() {
    }

    public static final class ResultListener {
        private ResultListener() {
        }

        /** Tells whether a capture result is the one being waited for. */
        public interface Checker {
            boolean check(TotalCaptureResult totalCaptureResult);
        }
    }

    /**
     * True when auto-focus, auto-exposure and auto-white-balance have settled in the result. With
     * isTorchAsFlash the exposure state is not waited for (the torch stands in for the flash).
     */
    public static boolean is3AConverged(TotalCaptureResult totalCaptureResult, boolean isTorchAsFlash) {
        if (totalCaptureResult == null) {
            return false;
        }
        Integer af = totalCaptureResult.get(CaptureResult.CONTROL_AF_STATE);
        boolean afReady = af == null
                || af == CaptureResult.CONTROL_AF_STATE_INACTIVE
                || af == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED
                || af == CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED
                || af == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                || af == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED;
        Integer ae = totalCaptureResult.get(CaptureResult.CONTROL_AE_STATE);
        boolean aeReady = isTorchAsFlash || ae == null
                || ae == CaptureResult.CONTROL_AE_STATE_CONVERGED
                || ae == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED
                || ae == CaptureResult.CONTROL_AE_STATE_LOCKED;
        Integer awb = totalCaptureResult.get(CaptureResult.CONTROL_AWB_STATE);
        boolean awbReady = awb == null
                || awb == CaptureResult.CONTROL_AWB_STATE_CONVERGED
                || awb == CaptureResult.CONTROL_AWB_STATE_LOCKED;
        return afReady && aeReady && awbReady;
    }
}
