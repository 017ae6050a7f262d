package prefs

/** Keys in the "overseas_statistics_cfg" preferences file. */
object StatisticPrefs {
    /** Time of the successful activation report; empty while not yet activated. */
    const val KEY_ACTIVE_TIME: String = "active_time"
}
