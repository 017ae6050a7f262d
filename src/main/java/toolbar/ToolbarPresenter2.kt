/*
 * Sets up a BrowserToolbar as a search field entirely in its init block, covering edit mode,
 * background, edit colors, hint, icons and a non-private state. Committed text becomes the toolbar
 * URL, and edit events reach the interactor through ToolbarCommitListener.
 */
package toolbar

import android.content.Context
import androidx.core.content.ContextCompat
import mozilla.components.support.ktx.android.content.getColorFromAttr
import com.talvono.browser.oversea.R
import mozilla.components.browser.toolbar.BrowserToolbar
import androidx.appcompat.content.res.AppCompatResources as DrawableUtil
import mozilla.components.support.ktx.android.content.res.resolveAttribute

class ToolbarPresenter2(
    context: Context,
    val interactor: ToolbarInteractor,
    val toolbar: BrowserToolbar) {
    var isPrivate: Boolean = false

    init {
        toolbar.editMode()
        // The theme attribute is first resolved to a resource id, which is then loaded as the
        // background drawable.
        toolbar.background = DrawableUtil.getDrawable(toolbar.context, toolbar.context.theme.resolveAttribute(R.attr.toolbarBackgroundColor))
        // Derived from the current edit colors, with the first four replaced
        val f =
            toolbar.edit.colors.copy(
                toolbar.context.getColorFromAttr(2130969959),
                toolbar.context.getColorFromAttr(2130969961),
                toolbar.context.getColorFromAttr(2130969959),
                ContextCompat.getColor(toolbar.context, 2131100898)
            )
        toolbar.edit.setHint(toolbar.context.getString(R.string.mozac_browser_toolbar_search_hint))
        toolbar.edit.colors = f
        // The !! makes a missing search drawable throw NullPointerException during construction.
        toolbar.edit.setIcon(DrawableUtil.getDrawable(toolbar.context, R.drawable.mozac_ic_search)!!, toolbar.context.getString(R.string.mozac_browser_toolbar_search_hint))
        toolbar.private = false
        toolbar.setOnUrlCommitListener { url ->
            toolbar.url = url
            true
        }
        val drawable = DrawableUtil.getDrawable(context, R.drawable.ic_lock)
        // Unlike the search icon, a missing lock drawable just leaves the site icon unset.
        if (drawable != null) {
            toolbar.edit.setSiteIcon(drawable, context.getString(R.string.mozac_browser_toolbar_search_hint))
        }
        // Registered last and given the presenter itself, from which it reads the interactor.
        toolbar.setOnEditListener(ToolbarCommitListener(this, toolbar))
    }
}
