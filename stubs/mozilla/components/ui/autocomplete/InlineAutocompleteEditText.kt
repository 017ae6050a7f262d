// Stand-in for Mozilla Android Components ui-autocomplete InlineAutocompleteEditText
// (mozilla.components.ui.autocomplete): an EditText that appends a highlighted completion of the typed text.
package mozilla.components.ui.autocomplete

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText

open class InlineAutocompleteEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    data class AutocompleteResult(val text: String, val source: String, val totalItems: Int, val url: String = text) {
        fun startsWith(input: String) = text.startsWith(input)
    }

    private var backgroundColorValue: Int = Color.parseColor("#ffb5007f")
    private var foregroundColorValue: Int? = null
    val autoCompleteBackgroundColor: Int get() = backgroundColorValue
    val autoCompleteForegroundColor: Int? get() = foregroundColorValue
    var autocompleteResult: AutocompleteResult? = null
        private set

    @JvmField var commitListener: (() -> Unit)? = null
    private var onFilter: ((String) -> Unit)? = null
    /** The text-change listener, read by the app's selection-change handler (app/ui/autocomplete/SwitchingLambda, case 0). */
    @JvmField var textChangeListener: ((String, String) -> Unit)? = null
    private var onKeyPreIme: ((KeyEvent?) -> Boolean)? = null
    private var onSelectionChanged: ((Int, Int) -> Unit)? = null
    /** While true, text changes start no autocomplete; the app's selection-change handler sets it too. */
    @JvmField var settingAutoComplete = false
    private var settingAutocomplete: Boolean get() = settingAutoComplete; set(value) { settingAutoComplete = value }
    /** The spans that mark the completion (the marker, its background and its colour) while one is shown. */
    @JvmField var autoCompleteSpans: List<Any>? = null
    /** The length of the typed text before the completion. */
    @JvmField var autoCompletePrefixLength = 0
    /** settingAutocomplete under the minified name that the app reads: while true, text changes start no autocomplete. */
    var p: Boolean get() = settingAutocomplete; set(value) { settingAutocomplete = value }
    private var lastInput = ""

    val nonAutocompleteText: String
        get() = text?.let { t ->
            val start = t.getSpanStart(AUTOCOMPLETE_SPAN)
            if (start < 0) t.toString() else t.subSequence(0, start).toString()
        } ?: ""

    init {
        imeOptions = imeOptions or EditorInfo.IME_ACTION_GO
        setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO || event?.keyCode == KeyEvent.KEYCODE_ENTER) { commit(); true } else false
        }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                if (settingAutocomplete) return
                val input = nonAutocompleteText
                if (input.length < lastInput.length || input != lastInput) removeAutocomplete(s)
                lastInput = input
                autoCompletePrefixLength = input.length
                onFilter?.invoke(input)
                textChangeListener?.invoke(input, s.toString())
            }
        })
    }

    private fun commit() {
        text?.let { t -> t.getSpanStart(AUTOCOMPLETE_SPAN).takeIf { it >= 0 }?.let { t.removeSpan(AUTOCOMPLETE_SPAN); t.removeSpan(foregroundSpan); backgroundSpan?.let { b -> t.removeSpan(b) } } }
        autocompleteResult = null
        commitListener?.invoke()
    }

    fun setOnCommitListener(l: () -> Unit) { commitListener = l }
    fun setOnFilterListener(l: (String) -> Unit) { onFilter = l }
    fun setOnTextChangeListener(l: (String, String) -> Unit) { textChangeListener = l }
    fun setOnDispatchKeyEventPreImeListener(l: ((KeyEvent?) -> Boolean)?) { onKeyPreIme = l }
    fun setOnSelectionChangedListener(l: ((Int, Int) -> Unit)?) { onSelectionChanged = l }

    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean =
        onKeyPreIme?.invoke(event) ?: false || super.dispatchKeyEventPreIme(event)

    /**
     * This only passes the selection on. The library also removes the completion when the cursor
     * moves in front of it, and keeps it as typed text when the cursor moves into it.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        onSelectionChanged?.invoke(selStart, selEnd)
    }

    private var backgroundSpan: BackgroundColorSpan? = null
    private val foregroundSpan by lazy { ForegroundColorSpan(autoCompleteForegroundColor ?: currentTextColor) }

    /** Appends the rest of [result] after the typed text, highlighted and selected. */
    fun applyAutocompleteResult(result: AutocompleteResult) {
        val t = text ?: return
        val input = nonAutocompleteText
        if (!result.startsWith(input) || result.text == input) return noAutocompleteResult()
        settingAutocomplete = true
        removeAutocomplete(t)
        val start = t.length
        t.append(result.text.substring(input.length))
        t.setSpan(AUTOCOMPLETE_SPAN, start, t.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        backgroundSpan = BackgroundColorSpan(backgroundColorValue).also { t.setSpan(it, start, t.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        t.setSpan(foregroundSpan, start, t.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        autoCompleteSpans = listOfNotNull(AUTOCOMPLETE_SPAN, backgroundSpan, foregroundSpan)
        autoCompletePrefixLength = input.length
        setSelection(start, t.length)
        autocompleteResult = result
        settingAutocomplete = false
    }

    fun noAutocompleteResult() { text?.let { removeAutocomplete(it) } }

    fun removeAutocomplete(t: Editable): Boolean {
        val start = t.getSpanStart(AUTOCOMPLETE_SPAN)
        if (start < 0) return false
        val was = settingAutocomplete
        settingAutocomplete = true
        t.removeSpan(AUTOCOMPLETE_SPAN)
        t.removeSpan(foregroundSpan)
        backgroundSpan?.let { t.removeSpan(it) }
        t.delete(start, t.length)
        autocompleteResult = null
        settingAutocomplete = was
        return true
    }

    fun setAutoCompleteBackgroundColor(color: Int) { backgroundColorValue = color }
    fun setAutoCompleteForegroundColor(color: Int?) { foregroundColorValue = color }

    companion object {
        @JvmField val AUTOCOMPLETE_SPAN: Any = Any()
    }
}
