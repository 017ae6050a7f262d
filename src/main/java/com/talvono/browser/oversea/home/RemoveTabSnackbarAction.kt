/*
 * Takes a context and does nothing, so calling it has no effect.
 */
package com.talvono.browser.oversea.home

import android.content.Context

private class RemoveTabSnackbarAction {

    suspend operator fun invoke(context: Context) {
        // No follow-up work.
    }
}
