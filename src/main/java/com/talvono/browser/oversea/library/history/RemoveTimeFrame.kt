package com.talvono.browser.oversea.library.history

/**
 * The time range picked in the delete history dialog; no range means all of history.
 */
enum class RemoveTimeFrame {
    LastHour,
    TodayAndYesterday,
}
