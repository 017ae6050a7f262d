// Stand-in for Mozilla Android Components browser-toolbar edit mode (mozilla.components.browser.toolbar.edit).
package mozilla.components.browser.toolbar.edit

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.browser.toolbar.internal.ActionContainer
import mozilla.components.support.ktx.android.view.showKeyboard
import mozilla.components.ui.autocomplete.InlineAutocompleteEditText

class EditToolbar internal constructor(
    context: Context,
    private val toolbar: BrowserToolbar,
) : LinearLayout(context) {
    data class Colors(
        val clear: Int,
        val icon: Int?,
        val hint: Int,
        val text: Int,
        val suggestionBackground: Int,
        val suggestionForeground: Int?,
    )

    val iconView = ImageView(context).apply { visibility = View.GONE }
    val siteIconView = ImageView(context).apply { visibility = View.GONE }
    val startActions = ActionContainer(context)
    val endActions = ActionContainer(context)
    val urlView = InlineAutocompleteEditText(context).apply {
        isSingleLine = true
        imeOptions = EditorInfo.IME_ACTION_GO or EditorInfo.IME_FLAG_NO_EXTRACT_UI
        inputType = EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_URI
    }
    val clearView = ImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        setOnClickListener { urlView.setText(""); urlView.requestFocus() }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(startActions); addView(iconView); addView(siteIconView)
        addView(urlView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(clearView); addView(endActions)
        urlView.setOnTextChangeListener { text, _ -> clearView.visibility = if (text.isBlank()) View.GONE else View.VISIBLE }
    }

    var colors: Colors = Colors(0, null, urlView.currentHintTextColor, urlView.currentTextColor, urlView.autoCompleteBackgroundColor, null)
        set(value) {
            field = value
            clearView.setColorFilter(value.clear)
            value.icon?.let { iconView.setColorFilter(it) }
            urlView.setHintTextColor(value.hint)
            urlView.setTextColor(value.text)
            urlView.setAutoCompleteBackgroundColor(value.suggestionBackground)
            value.suggestionForeground?.let { urlView.setAutoCompleteForegroundColor(it) }
        }

    fun setHint(hint: String) { urlView.hint = hint }

    fun setIcon(icon: Drawable, contentDescription: String) {
        iconView.setImageDrawable(icon); iconView.contentDescription = contentDescription; iconView.visibility = View.VISIBLE
    }

    fun setSiteIcon(icon: Drawable?, contentDescription: String?) {
        siteIconView.setImageDrawable(icon); siteIconView.contentDescription = contentDescription
        siteIconView.visibility = if (icon == null) View.GONE else View.VISIBLE
    }

    fun focus() { urlView.showKeyboard() }

    fun updateUrl(url: String, shouldAutoComplete: Boolean = false, shouldHighlight: Boolean = false) {
        urlView.setText(url)
        if (shouldHighlight) urlView.selectAll() else urlView.setSelection(url.length)
        if (shouldAutoComplete) toolbar.onTextChanged(url)
    }

    internal fun invalidateActions() { startActions.invalidateActions(); endActions.invalidateActions() }
}
