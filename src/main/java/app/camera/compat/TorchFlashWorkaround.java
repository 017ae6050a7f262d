package app.camera.compat;

import app.camera.capture.CameraLog;
import app.camera.internal.CameraCompatUtils;

import app.future.bridge.QuirkRegistry;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;

/**
 * Decides from {@link TorchFlashRequiredFor3aUpdateQuirk} whether FLASH_MODE_TORCH is used
 * for 3A updates.
 */
public final class TorchFlashWorkaround {

    /**
     * Null when the registry holds no such quirk; then shouldUseFlashModeTorch always returns
     * false.
     */
    @Nullable public final TorchFlashRequiredFor3aUpdateQuirk torchQuirk;

    public TorchFlashWorkaround(@NonNull QuirkRegistry quirks) {
        torchQuirk =
                quirks.get(
                        TorchFlashRequiredFor3aUpdateQuirk.class);
    }

    /**
     * Returns true when the quirk is present, unless on API 28+ its mode lookup yields 5.
     */
    public boolean shouldUseFlashModeTorch() {
        // Stays false below API 28, so there a present quirk always turns the workaround on.
        boolean ret = false;
        if (torchQuirk != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                int modeValue = CameraCompatUtils.getModeValue(torchQuirk.a, 5);
                ret = modeValue == 5;
            }
        }
        // Logged on every call, whatever the result.
        CameraLog.log(3, "UseFlashModeTorchFor3aUpdate");
        return torchQuirk != null && !ret;
    }
}
