package ext

import android.app.Activity
import browsingstate.BrowsingModeManager
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode

/** The activity's browsing mode: HomeActivity's own; any other activity browses normally. */
val Activity.browsingModeManager: BrowsingModeManager
    get() = (this as? HomeActivity)?.browsingModeManager ?: BrowsingModeManager(BrowsingMode.Normal) {}
