/*
 * Static helpers that set a window's display-cutout mode to DEFAULT and return the minimum volume
 * of audio stream 3.
 */
package support.compat;

import android.media.AudioManager;
import android.view.WindowManager;

public final class DeviceCompat {

    public static void setCutoutModeDefault(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
    }

    public static int getMinStreamVolume(AudioManager audioManager) {
        // Stream 3 is AudioManager.STREAM_MUSIC; getStreamMinVolume needs API 28 or later.
        return audioManager.getStreamMinVolume(3);
    }
}
