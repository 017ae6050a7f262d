/*
 * Builds one of three values on invoke, chosen by kind, from the two objects captured at
 * construction. Each branch casts those objects to the types it expects, so a mismatched object
 * throws ClassCastException.
 */
package app.dialogs

import android.content.Context
import data.serial.ViewActionFunction1
import app.download.ActionLambda
import v7.q_2

// Produces the value selected by kind from the two captured objects.
class LazyFactory(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            // Reads countdownSeconds at invoke time, so 3 seconds gives a 3000 ms timer.
            0 -> DialogCountdownTimer(first as ConfirmDialog, second as Context, (first).countdownSeconds * 1000L)
            // Runs first and then second, and returns Unit; any kind other than 0 or 1 takes the
            // last branch.
            1 -> {
                (first as Function0<*>).invoke()
                (second as Function0<*>).invoke()
                Unit
            }
            else -> {
                val extListTabLayout = first as com.talvono.browser.oversea.tabstray.browser.PrivateBrowserTrayList
                val tabsAdapter = extListTabLayout.adapter as com.talvono.browser.oversea.tabstray.browser.BrowserTabsAdapter
                q_2(
                    tabsAdapter.j,
                    ActionLambda(extListTabLayout, 9),
                    ViewActionFunction1(second as Context, 13),
                    (first).adapter as com.talvono.browser.oversea.tabstray.browser.BrowserTabsAdapter,
                )
            }
        }
}
