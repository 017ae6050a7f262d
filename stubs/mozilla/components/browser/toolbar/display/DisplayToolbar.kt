// Stand-in for Mozilla Android Components browser-toolbar display mode
// (mozilla.components.browser.toolbar.display): DisplayToolbar and OriginView.
package mozilla.components.browser.toolbar.display

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.browser.toolbar.internal.ActionContainer
import mozilla.components.concept.toolbar.Toolbar

class OriginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    val titleView = TextView(context).apply { maxLines = 1; ellipsize = TextUtils.TruncateAt.END; visibility = View.GONE }
    val urlView = TextView(context).apply { maxLines = 1; ellipsize = TextUtils.TruncateAt.END }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        addView(titleView); addView(urlView)
    }

    var title: String
        get() = titleView.text.toString()
        set(value) { titleView.text = value; titleView.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE }

    var url: CharSequence
        get() = urlView.text
        set(value) { urlView.text = value }

    var hint: CharSequence
        get() = urlView.hint ?: ""
        set(value) { urlView.hint = value }

    var textColor: Int
        get() = urlView.currentTextColor
        set(value) { urlView.setTextColor(value); titleView.setTextColor(value) }

    var textSize: Float
        get() = urlView.textSize
        set(value) { urlView.textSize = value }

    internal fun setOnUrlClickListener(listener: () -> Unit) { setOnClickListener { listener() } }

    companion object {
        /** The static the app's minified code reads (its value unused) to have OriginView initialized first. */
        @JvmField val g: Int = 0
    }
}

class DisplayToolbar internal constructor(
    context: Context,
    private val toolbar: BrowserToolbar,
) : LinearLayout(context) {
    enum class Indicators { SECURITY, TRACKING_PROTECTION, EMPTY, HIGHLIGHT }

    data class Colors(
        val securityIconSecure: Int?,
        val securityIconInsecure: Int?,
        val emptyIcon: Int?,
        val menu: Int?,
        val hint: Int,
        val title: Int,
        val text: Int,
        val pageActionSeparator: Int?,
        val highlight: Int?,
    )

    val siteSecurityIcon = ImageView(context)
    val emptyIndicator = ImageView(context)
    val highlightView = ImageView(context)
    val navigationActions = ActionContainer(context)
    val origin = OriginView(context)
    val pageActions = ActionContainer(context)
    val browserActions = ActionContainer(context)
    val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100; visibility = View.GONE }
    private var onUrlClick: () -> Boolean = { true }

    var indicators: List<Indicators> = listOf(Indicators.SECURITY)
        set(value) { field = value; updateIndicators() }

    /**
     * Setting colors applies only the hint, text and title colors here. The icon, menu, separator
     * and highlight entries are stored but never used, whereas the library tints those views with
     * them.
     */
    var colors: Colors = Colors(null, null, null, null, origin.urlView.currentHintTextColor, origin.titleView.currentTextColor,
        origin.urlView.currentTextColor, null, null)
        set(value) {
            field = value
            origin.urlView.setHintTextColor(value.hint); origin.urlView.setTextColor(value.text); origin.titleView.setTextColor(value.title)
        }

    var hint: String
        get() = origin.hint.toString()
        set(value) { origin.hint = value }

    internal var url: CharSequence
        get() = origin.url
        set(value) { origin.url = value; updateIndicators() }

    internal var title: String
        get() = origin.title
        set(value) { origin.title = value }

    internal var siteSecurity: Toolbar.SiteSecurity = Toolbar.SiteSecurity.INSECURE
        set(value) { field = value; updateIndicators() }

    internal var highlight: Toolbar.Highlight = Toolbar.Highlight.NONE
        set(value) { field = value; updateIndicators() }

    init {
        orientation = VERTICAL
        val row = LinearLayout(context).apply { orientation = HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }
        row.addView(navigationActions); row.addView(siteSecurityIcon); row.addView(emptyIndicator); row.addView(highlightView)
        row.addView(origin, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(pageActions); row.addView(browserActions)
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        origin.setOnUrlClickListener { onUrlClick() }
        // Plain drawn shapes in place of the library's art: the address field's rounded background
        // and the security dot, green on a secure page and grey otherwise.
        val dp = resources.displayMetrics.density
        minimumHeight = (48 * dp).toInt()
        setPadding((8 * dp).toInt(), (4 * dp).toInt(), (8 * dp).toInt(), 0)
        origin.background = GradientDrawable().apply { cornerRadius = 18 * dp; setColor(0x1F808080) }
        origin.setPadding((12 * dp).toInt(), (6 * dp).toInt(), (12 * dp).toInt(), (6 * dp).toInt())
        siteSecurityIcon.setPadding(0, 0, (8 * dp).toInt(), 0)
        updateIndicators()
    }

    fun setOnUrlClickListener(listener: () -> Boolean) { onUrlClick = listener }

    fun setUrlBackground(background: Drawable?) { origin.background = background }

    fun setOnSiteSecurityClickedListener(listener: (() -> Unit)?) {
        siteSecurityIcon.setOnClickListener(listener?.let { l -> View.OnClickListener { l() } })
    }

    /**
     * No view in this stub answers to TRACKING_PROTECTION, so listing it shows nothing. The
     * library shows a tracking protection icon for it.
     */
    private fun updateIndicators() {
        val empty = url.isEmpty()
        siteSecurityIcon.visibility = if (Indicators.SECURITY in indicators && !empty) View.VISIBLE else View.GONE
        emptyIndicator.visibility = if (Indicators.EMPTY in indicators && empty) View.VISIBLE else View.GONE
        highlightView.visibility =
            if (Indicators.HIGHLIGHT in indicators && highlight == Toolbar.Highlight.PERMISSIONS_CHANGED) View.VISIBLE else View.GONE
        siteSecurityIcon.isActivated = siteSecurity == Toolbar.SiteSecurity.SECURE
        val dot = (12 * resources.displayMetrics.density).toInt()
        siteSecurityIcon.setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL; setSize(dot, dot)
            setColor(if (siteSecurityIcon.isActivated) 0xFF2E7D32.toInt() else 0xFF9E9E9E.toInt())
        })
    }

    internal fun updateProgress(progress: Int) {
        progressBar.progress = progress
        progressBar.visibility = if (progress in 1..99) View.VISIBLE else View.GONE
    }

    internal fun invalidateActions() {
        navigationActions.invalidateActions(); pageActions.invalidateActions(); browserActions.invalidateActions()
    }

    /**
     * This stub has no menu button, so this does nothing. The library dismisses the open menu.
     */
    internal fun dismissMenu() = Unit
}
