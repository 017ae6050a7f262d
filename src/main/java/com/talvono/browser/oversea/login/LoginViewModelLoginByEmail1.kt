/*
 * Holds an internal suspend function for the login package.
 */
package com.talvono.browser.oversea.login

internal suspend fun loginViewModelLoginByEmail1() {
}
