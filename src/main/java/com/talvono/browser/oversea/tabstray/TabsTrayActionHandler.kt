package com.talvono.browser.oversea.tabstray

import android.content.Context

/**
 * A tabs-tray prompt with a primary action and a dismiss action; each choice is handed to
 * [onAction]. [state] is what the prompt shows; its texts come from [context].
 */
class TabsTrayActionHandler(
    @JvmField val context: Context,
    @JvmField val state: Any?,
    @JvmField val onAction: (Action) -> Unit,
) {

    sealed class Action {
        object Primary : Action()

        object Dismiss : Action()
    }
}
