package config

import com.talvono.browser.oversea.base.data.model.StartupConfigResponse

/** Reads typed values out of the startup config's key/value list. */
object StartupConfigUtils {
    /** The value stored under [key] as an Int; null when the key is absent or not a number. */
    fun getInt(key: String, keys: List<StartupConfigResponse.KV>): Int? =
        keys.find { it.key == key }?.value?.toIntOrNull()
}
