package prefs

/** Keys of the ids kept in the "overseas_statistics_cfg" preferences. */
object PrefKeys {
    const val fidKey: String = "fid"
    const val imeiKey: String = "imei"
}
