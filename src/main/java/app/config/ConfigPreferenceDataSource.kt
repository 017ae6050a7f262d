package app.config

import app.support3.MmkvStore
import com.tencent.mmkv.MMKV

/**
 * The key-value store that holds the device UUID.
 */
class ConfigPreferenceDataSource {
    val uuid: MMKV
        get() = MmkvStore.kv
}
