/*
 * Holds the default MMKV instance, fetched once when the object is first accessed and shared by
 * all callers.
 */
package app.support3

import com.tencent.mmkv.MMKV

object MmkvStore {
    val kv: MMKV = MMKV.defaultMMKV()
}
