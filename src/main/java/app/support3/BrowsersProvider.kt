/*
 * Caches the Browsers.all result from the first call and returns it to every later caller,
 * whatever context they pass; @Synchronized stops concurrent first calls from computing it twice.
 */
package app.support3

import android.content.Context
import mozilla.components.support.utils.Browsers

object BrowsersProvider {
    private var browsers: Browsers? = null

    @Synchronized
    fun getBrowsers(context: Context): Browsers {
        if (browsers == null) {
            browsers = Browsers.all(context)
        }
        return browsers!!
    }
}
