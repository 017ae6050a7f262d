/*
 * Matches a view only when it implements EngineView.
 */
package com.talvono.browser.oversea.downloads

import android.view.View
import mozilla.components.concept.engine.EngineView

object EngineViewFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean = view is EngineView
}
