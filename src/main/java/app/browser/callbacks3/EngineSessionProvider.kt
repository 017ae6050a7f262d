package app.browser.callbacks3

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import mozilla.components.browser.engine.system.SystemEngineSession

/**
 * The browser's view of the system web engine: its context serves file picks and new windows, and
 * [session] is the engine session it shows (none until one is shown).
 */
class EngineSessionProvider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    @get:JvmName("getSession\$engine_system_release")
    var session: SystemEngineSession? = null
}
