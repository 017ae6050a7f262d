package active

import prefs.StatisticPrefs

/** Keys of the activation report. */
object ActiveConfig {
    /** Preference that holds the activation time; ActiveService stores it once activation succeeded. */
    const val AT_SP: String = StatisticPrefs.KEY_ACTIVE_TIME
}
