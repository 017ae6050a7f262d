/*
 * Holds the edit toolbar's views, looked up once by EditToolbarController, so its listeners and
 * color changes reach them directly.
 */
package app.home.listeners

import android.widget.ImageView
import mozilla.components.browser.toolbar.internal.ActionContainer
import mozilla.components.ui.autocomplete.InlineAutocompleteEditText

class ToolbarViews(
	val leadingIcon: ImageView,
	val siteIcon: ImageView,
	val startActions: ActionContainer,
	val endActions: ActionContainer,
	val trailingButton: ImageView,
	val urlInput: InlineAutocompleteEditText,
)
