package com.talvono.browser.oversea.base

/** The outcome of a permission request. */
enum class PermissionStatus {
    ALLOW,
    REJECT,
    REJECT_AND_DO_NOT_ASK_AGAIN,
}
