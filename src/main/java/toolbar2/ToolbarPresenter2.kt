/*
 * Configures a BrowserToolbar entirely inside init, so creating the presenter is what sets the
 * toolbar up. It switches the toolbar to edit mode and themes the background, hint, edit colors
 * and icons from resources. It then wires two listeners. A committed URL is only written back into
 * the toolbar. Edit events go through ToolbarListener to the interactor.
 */
package toolbar2

import android.content.Context
import androidx.core.content.ContextCompat
import com.talvono.browser.oversea.R
import mozilla.components.support.ktx.android.content.getColorFromAttr
import androidx.appcompat.content.res.AppCompatResources as DrawableUtil
import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.browser.toolbar.edit.EditToolbar
import mozilla.components.concept.toolbar.Toolbar
import mozilla.components.support.ktx.android.content.res.resolveAttribute

class ToolbarPresenter2(
    context: Context,
    val interactor: ToolbarInteractor,
    val toolbar: BrowserToolbar,
) {

  var editing: Boolean = false

  init {
    toolbar.editMode()
    val ctx = toolbar.context
    val theme = toolbar.context.theme
    toolbar.background = DrawableUtil.getDrawable(ctx, theme.resolveAttribute(R.attr.toolbarBackgroundColor))

    toolbar.edit.urlView.setHint(toolbar.context.getString(2131952237))

    // Recolor the edit toolbar from the current theme.
    val edit = toolbar.edit
    val editColors = toolbar.edit.colors
    val themeColor = toolbar.context.getColorFromAttr(2130969959)
    val secondaryThemeColor = toolbar.context.getColorFromAttr(2130969961)
    val resourceColor = ContextCompat.getColor(toolbar.context, 2131100898)
    // copy replaces the first four color fields by position and keeps the remaining fields of the
    // existing colors. The first and third values are resolved from the same theme attribute.
    edit.colors = (
      editColors.copy(
        toolbar.context.getColorFromAttr(2130969959),
        secondaryThemeColor,
        themeColor,
        resourceColor,
      )
    )

    toolbar.edit.iconView.setImageDrawable(DrawableUtil.getDrawable(toolbar.context, 2131231887))

    toolbar.private = false
    // On commit the URL is stored only on the toolbar, and the interactor is not called.
    toolbar.setOnUrlCommitListener { url ->
      toolbar.url = url
      true
    }

    // The site icon is set only when the drawable resolves, and it uses the same string resource
    // as the hint for its description.
    val icon = DrawableUtil.getDrawable(context, 2131231287)
    if (icon != null) {
      toolbar.edit.setSiteIcon(icon, context.getString(2131952237))
    }

    // The listener keeps a reference to this presenter and reaches the interactor through it.
    toolbar.setOnEditListener(ToolbarListener(this, toolbar))
  }

}
