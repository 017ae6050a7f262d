// Stand-in for Mozilla Android Components browser-toolbar ActionWrapper
// (mozilla.components.browser.toolbar.internal): a toolbar action and the view shown for it, if any.
package mozilla.components.browser.toolbar.internal

import android.view.View
import mozilla.components.concept.toolbar.Toolbar

class ActionWrapper(
    @JvmField var actual: Toolbar.Action,
    @JvmField var view: View? = null,
)
