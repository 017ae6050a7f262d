package app.home.listeners

import com.talvono.browser.oversea.R
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import java.util.concurrent.Executors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.concept.toolbar.Toolbar
import mozilla.components.ui.autocomplete.InlineAutocompleteEditText
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import mozilla.components.support.base.log.logger.Logger
import mozilla.components.support.base.utils.NamedThreadFactory
import mozilla.components.support.ktx.android.view.showKeyboard

internal class EditToolbarController(
	context: Context,
	private val toolbar: BrowserToolbar,
	private val rootView: View,
	) {
	val logger = Logger("EditToolbar")
    /**
     * Work in this context runs on a fixed pool of three threads, and failures reaching e0 are
     * logged.
     */
    private val scope: CoroutineContext = SupervisorJob() + Executors.newFixedThreadPool(3, NamedThreadFactory("EditToolbar")).asCoroutineDispatcher() +
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
            // Logs the failure and does nothing else with it.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                logger.error("Error while processing autocomplete input", exception)
            }
        }

    var editListener: Toolbar.OnEditListener? = null
    private var colors: Colors
    @JvmField val views: ToolbarViews

    /**
     * Listeners set here read views only when they fire, which is after init has assigned it.
     */
    init {
		views = with (rootView) {
            ToolbarViews(
                leadingIcon = findViewById(R.id.mozac_browser_toolbar_edit_leading_icon),
                siteIcon = findViewById(R.id.mozac_browser_toolbar_edit_site_icon),
                startActions = findViewById(R.id.mozac_browser_toolbar_edit_navigation_actions),
                endActions = findViewById(R.id.mozac_browser_toolbar_edit_action_container),
                trailingButton = findViewById<ImageView>(R.id.mozac_browser_toolbar_edit_clear).apply {
					// Clearing the text also restores focus, so the user can keep typing.
					setOnClickListener {
						views.urlInput.setText("")
						views.urlInput.requestFocus()
					}
				},
                urlInput = findViewById<InlineAutocompleteEditText>(R.id.mozac_browser_toolbar_edit_url_view).apply {
					setOnCommitListener {
						toolbar.onUrlEntered(text.toString())
					}
					// The clear button shows only while the input holds non-blank text.
					setOnTextChangeListener { text, _ ->
						views.trailingButton.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
					}
					// Runs during init before views is assigned. This works because
					// applyUrlConstraint reads only rootView. The margin is in pixels.
					applyUrlConstraint(context.resources.getDimensionPixelSize(R.dimen.mozac_browser_toolbar_edit_url_view_margin_end))
					setOnDispatchKeyEventPreImeListener { event ->
						// leaves the input field when back is pressed
						if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
							views.urlInput.clearFocus()
						}
						// Returning false lets the back key continue to normal handling after
						// focus is cleared.
						false
					}
				}
            )
        }
		// Captures the input's current styling as the starting colors. icon starts as null.
		colors = views.run {
			Colors(
				clear = ContextCompat.getColor(context, R.color.fx_mobile_icon_color_primary),
				icon = null,
				hint = urlInput.currentHintTextColor,
				text = urlInput.currentTextColor,
				suggestionBackground = urlInput.autoCompleteBackgroundColor,
				suggestionForeground = urlInput.autoCompleteForegroundColor,
			)
		}
	}

	fun setSiteIcon(icon: Drawable?, description: String?) = views.siteIcon.run {
		setImageDrawable(icon)
		contentDescription = description
		visibility = View.VISIBLE
	}

	/**
	 * Focuses the url input field.
	 */
	fun focusUrlInput()
	{
		// Returns early while focused, so the steps below run only when focus actually changes.
		if (views.urlInput.hasFocus()) { return }
		// On API 34 and later the field is made focusable in touch mode before focus is requested.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			views.urlInput.isFocusableInTouchMode = true
		}
		views.urlInput.requestFocus()
		views.urlInput.showKeyboard()
	}

	/**
	 * Applies [Colors] to the clear button and the url input field.
	 *
	 * @param colors struct containing information about colors that are used to style
	 * the edit toolbar.
	 */
	fun applyColors(colors: Colors): Unit = views.run {
		// The stored colors are replaced as a whole, although icon is not applied to any view
		// here.
		this@EditToolbarController.colors = colors
		trailingButton.setColorFilter(colors.clear)
		urlInput.apply {
			setHintTextColor(colors.hint)
			setTextColor(colors.text)
			setAutoCompleteBackgroundColor(colors.suggestionBackground)
			setAutoCompleteForegroundColor(colors.suggestionForeground)
		}
	}

	/**
	 * Updates the url input's layout constraint with [constraint].
	 */
	fun applyUrlConstraint(constraint: Int)
	{
		// The constraint is in pixels, as init passes it from getDimensionPixelSize.
		val layout = rootView.findViewById<ConstraintLayout>(R.id.toolbar_layout)
		ConstraintSet().apply {
			clone(layout)
			setGoneMargin(R.id.mozac_browser_toolbar_edit_url_view, ConstraintSet.END, constraint)
			applyTo(layout)
		}
	}

	/**
	 * Colors used to style the edit toolbar.
	 *
	 * @property clear color for the clear button
	 * @property icon icon color
	 * @property hint color for the url hint text in the input field
	 * @property text color for the text within the input field
	 * @property suggestionBackground color for background of suggestion view
	 * @property suggestionForeground color for foreground of suggestion view (i.e., text)
	 */
	data class Colors(
		val clear: Int,
		val icon: Int?,
		val hint: Int,
		val text: Int,
		val suggestionBackground: Int,
		val suggestionForeground: Int?
	)

	companion object {
		/**
		 * Shows [url] in the input field and toggles the clear button.
		 */
		fun setUrl(controller: EditToolbarController, url: String, qrAction: Int) {

			val inputField = controller.views.urlInput
			// p is saved and restored around setText, so its value is the same after the call as
			// before.
			val previous = inputField.p
			inputField.p = true
			inputField.setText(url, TextView.BufferType.EDITABLE)
			inputField.p = previous

			// Same rule as the text change listener: blank text hides the clear button.
			controller.views.trailingButton.visibility = if (url.isBlank()) View.GONE else View.VISIBLE
			controller.views.urlInput.text.toString()
		}

	}

}
