package com.talvono.browser.oversea.perf

/**
 * Why the process started. It starts TO_BE_DETERMINED; the process-created callback (TaskRunner,
 * case 6) moves it to NON_ACTIVITY, and a second call only logs an error.
 */
class AppStartReasonProvider {
    enum class StartReason { TO_BE_DETERMINED, ACTIVITY, NON_ACTIVITY }

    @JvmField var reason: StartReason = StartReason.TO_BE_DETERMINED
}
