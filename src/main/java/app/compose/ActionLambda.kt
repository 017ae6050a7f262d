/*
 * Serves two roles, chosen by kind, which the public constructors set. The Compose constructor
 * gives kind 0 and stores modifier, site state and content in the context, view and callback
 * slots. With kind 0, invoke recomposes SiteItemContent using the composer passed as p1. The other
 * constructor gives kind 1 and stores a Context, a View and a SiteMenu. With kind 1, invoke takes
 * the hit result from p2, puts its text on the system clipboard and shows a SiteMenu message on
 * the view.
 */
package app.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.clipboard.ClipboardText
import app.functions.SiteState
import app.hittest.HitResult
import app.menu.SiteMenu

/**
 * Kind 0 restarts [LibraryComposables.SiteItemContent]; otherwise copies the text of a hit result
 * to the clipboard and shows a message.
 */
class ActionLambda private constructor(
    private val kind: Int,
    private val context: Any,
    private val view: Any,
    private val callback: Any,
) : Function2<Any?, Any?, Unit> {

    constructor(context: Context, view: View, siteMenu: SiteMenu) : this(1, context, view, siteMenu)

    constructor(modifier: Modifier, site: SiteState, content: ComposableLambdaImpl, changed: Int) :
        this(0, modifier, site, content)

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(385)
                val content = callback as ComposableLambdaImpl
                LibraryComposables.SiteItemContent(
                    context as Modifier,
                    view as SiteState,
                    content,
                    composer,
                    changed,
                )
            }
            else -> {
                // p1 is ignored here; the clip's label and its text both come from
                // ClipboardText.textOf of the same hit result.
                val hitResult = p2 as HitResult
                val clipboardText = ClipboardText.textOf(hitResult)
                val textForClip = ClipboardText.textOf(hitResult)
                val systemService = (context as Context).getSystemService("clipboard")
                (systemService as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        clipboardText,
                        textForClip
                    )
                )
                SiteMenu.Companion.show(callback as SiteMenu, view as View, 2131952557, -1, null, 56)
            }
        }
    }
}
