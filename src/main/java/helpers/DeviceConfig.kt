package helpers

import android.content.Context

/** Per-device configuration of the home screen's prompts. */
class DeviceConfig private constructor(val promptsDisabled: Boolean) {
    companion object {
        @JvmStatic
        fun get(context: Context): DeviceConfig = DeviceConfig(promptsDisabled = false)
    }
}
