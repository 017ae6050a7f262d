package com.talvono.browser.oversea.components

import kotlinx.coroutines.Job

/** A service that records exceptions the app caught; the job lets a caller wait for the recording. */
interface CrashReportingService {
    fun submitCaughtException(throwable: Throwable): Job?
}
