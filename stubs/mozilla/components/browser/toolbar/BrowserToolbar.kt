// Stand-in for Mozilla Android Components browser-toolbar (mozilla.components.browser.toolbar):
// BrowserToolbar, a view switching between a display toolbar (origin, actions, progress) and an
// edit toolbar (autocompleting URL input).
package mozilla.components.browser.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.browser.toolbar.display.DisplayToolbar
import mozilla.components.browser.toolbar.edit.EditToolbar
import mozilla.components.concept.toolbar.AutocompleteDelegate
import mozilla.components.concept.toolbar.AutocompleteResult
import mozilla.components.concept.toolbar.Toolbar
import mozilla.components.ui.autocomplete.InlineAutocompleteEditText

open class BrowserToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), Toolbar {

    val display: DisplayToolbar = DisplayToolbar(context, this)
    val edit: EditToolbar = EditToolbar(context, this)

    private var urlCommitListener: ((String) -> Boolean)? = null
    private var editListener: Toolbar.OnEditListener? = null
    private var autocompleteFilter: (suspend (String, AutocompleteDelegate) -> Unit)? = null
    private var autocompleteJob: Job? = null
    private val scope: CoroutineScope = MainScope()
    private var searchTerms = ""
    var isEditing = false
        private set

    init {
        addView(display, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(edit, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        edit.visibility = View.GONE
        display.setOnUrlClickListener { editMode(); true }
        edit.urlView.setOnFilterListener { text -> onTextChanged(text) }
        edit.urlView.setOnCommitListener { onUrlEntered(edit.urlView.text.toString()) }
    }

    override var url: CharSequence = ""
        set(value) { field = value; display.url = value }
    override var private: Boolean = false
        set(value) { field = value; edit.urlView.imeOptions = if (value) edit.urlView.imeOptions or 0x1000000 else edit.urlView.imeOptions and 0x1000000.inv() }
    override var title: String
        get() = display.title
        set(value) { display.title = value }
    override var siteSecure: Toolbar.SiteSecurity = Toolbar.SiteSecurity.INSECURE
        set(value) { field = value; display.siteSecurity = value }
    override var highlight: Toolbar.Highlight = Toolbar.Highlight.NONE
        set(value) { field = value; display.highlight = value }

    override fun setSearchTerms(searchTerms: String) { this.searchTerms = searchTerms }
    override fun displayProgress(progress: Int) = display.updateProgress(progress)

    override fun onBackPressed(): Boolean {
        if (isEditing) { editListener?.onCancelEditing(); displayMode(); return true }
        return false
    }

    /**
     * This stub has no toolbar menu, so this call and dismissMenu do nothing. The library closes
     * an open menu here.
     */
    override fun onStop() { display.dismissMenu() }
    override fun setOnUrlCommitListener(listener: (String) -> Boolean) { urlCommitListener = listener }
    override fun setAutocompleteListener(filter: suspend (String, AutocompleteDelegate) -> Unit) { autocompleteFilter = filter }
    override fun addBrowserAction(action: Toolbar.Action) = display.browserActions.addAction(action)
    override fun removeBrowserAction(action: Toolbar.Action) = display.browserActions.removeAction(action)
    override fun addPageAction(action: Toolbar.Action) = display.pageActions.addAction(action)
    override fun removePageAction(action: Toolbar.Action) = display.pageActions.removeAction(action)
    override fun addNavigationAction(action: Toolbar.Action) = display.navigationActions.addAction(action)
    override fun addEditActionStart(action: Toolbar.Action) = edit.startActions.addAction(action)
    override fun addEditActionEnd(action: Toolbar.Action) = edit.endActions.addAction(action)
    override fun invalidateActions() { display.invalidateActions(); edit.invalidateActions() }
    override fun setOnEditListener(listener: Toolbar.OnEditListener) { editListener = listener }

    override fun displayMode() {
        if (!isEditing) return
        isEditing = false
        edit.visibility = View.GONE
        display.visibility = View.VISIBLE
        editListener?.onStopEditing()
    }

    override fun editMode() {
        if (isEditing) return
        isEditing = true
        edit.updateUrl(searchTerms.ifEmpty { url.toString() }, shouldHighlight = true)
        display.visibility = View.GONE
        edit.visibility = View.VISIBLE
        edit.focus()
        editListener?.onStartEditing()
    }

    override fun dismissMenu() = display.dismissMenu()
    /**
     * Both scrolling calls do nothing in this stub. The library passes them to the toolbar's
     * scrolling behavior when the toolbar sits in a CoordinatorLayout.
     */
    override fun enableScrolling() = Unit
    override fun disableScrolling() = Unit
    /**
     * In this stub, collapse and expand only shift the view through translationY. The library
     * instead tells its CoordinatorLayout scrolling behavior to collapse or expand the toolbar.
     */
    override fun collapse() { translationY = height.toFloat() }
    override fun expand() { translationY = 0f }

    /** Hands the entered text to the commit listener; on acceptance the toolbar returns to display mode. */
    fun onUrlEntered(url: String) {
        if (urlCommitListener?.invoke(url) != false) displayMode()
    }

    internal fun onTextChanged(text: String) {
        editListener?.onTextChanged(text)
        val filter = autocompleteFilter ?: return
        autocompleteJob?.cancel()
        autocompleteJob = scope.launch(Dispatchers.IO) {
            filter(text, object : AutocompleteDelegate {
                override fun applyAutocompleteResult(result: AutocompleteResult, onApplied: () -> Unit) {
                    scope.launch {
                        edit.urlView.applyAutocompleteResult(
                            InlineAutocompleteEditText.AutocompleteResult(result.text, result.source, result.totalItems, result.url),
                        )
                        onApplied()
                    }
                }
                override fun noAutocompleteResult(input: String) { scope.launch { edit.urlView.noAutocompleteResult() } }
            })
        }
    }

    override fun onDetachedFromWindow() { super.onDetachedFromWindow(); autocompleteJob?.cancel() }
}
