package snackbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.R
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.SnackbarContentLayout

/**
 * The app's snackbar: a message with one action, shown at the bottom of the nearest coordinator
 * layout or content frame. Callers set the text, the action and an anchor, then show it; the
 * home screen keeps the bar to dismiss it when its view goes.
 */
class BrowserSnackbar private constructor(
    parent: ViewGroup,
    val binding: Binding,
) : BaseTransientBottomBar<BrowserSnackbar>(parent, binding.root, binding.root) {

    /** The bar's content: the message text and the action button. */
    class Binding(private val content: SnackbarContentLayout) : ViewBinding {
        val messageText: TextView get() = content.messageView
        val actionButton: Button get() = content.actionView

        override fun getRoot(): SnackbarContentLayout = content
    }

    fun setText(text: CharSequence): BrowserSnackbar {
        binding.messageText.text = text
        return this
    }

    /** Shows the action button; a tap runs [listener] and then dismisses the bar. */
    fun setAction(text: CharSequence, listener: View.OnClickListener): BrowserSnackbar {
        val button = binding.actionButton
        button.text = text
        button.visibility = View.VISIBLE
        button.setOnClickListener {
            listener.onClick(it)
            dismiss()
        }
        return this
    }

    fun setAction(text: CharSequence, listener: (View) -> Unit): BrowserSnackbar =
        setAction(text, View.OnClickListener { listener(it) })

    companion object {
        /**
         * Builds a bar under [view]'s nearest suitable parent. [duration] is a Snackbar length
         * constant or milliseconds; [bottomMarginDp], when given, lifts the bar that many dp
         * above the bottom edge.
         */
        fun make(view: View, duration: Int, bottomMarginDp: Int?): BrowserSnackbar {
            val parent = findSuitableParent(view)
                ?: throw IllegalArgumentException("No suitable parent found from the given view.")
            val content = LayoutInflater.from(parent.context)
                .inflate(R.layout.design_layout_snackbar_include, parent, false) as SnackbarContentLayout
            content.actionView.visibility = View.GONE
            // The bar takes the theme's inverse colours (light in the dark theme): its words follow.
            content.messageView.setTextColor(MaterialColors.getColor(parent, R.attr.colorSurface))
            val snackbar = BrowserSnackbar(parent, Binding(content))
            snackbar.setDuration(duration)
            if (bottomMarginDp != null) {
                val params = snackbar.view.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    params.bottomMargin = (bottomMarginDp * view.resources.displayMetrics.density).toInt()
                    snackbar.view.layoutParams = params
                }
            }
            return snackbar
        }

        /** The first CoordinatorLayout up the tree, else the window's content frame, else the last frame seen. */
        private fun findSuitableParent(view: View): ViewGroup? {
            var current: View? = view
            var fallback: ViewGroup? = null
            while (current != null) {
                if (current is CoordinatorLayout) return current
                if (current is FrameLayout) {
                    if (current.id == android.R.id.content) return current
                    fallback = current
                }
                current = current.parent as? View
            }
            return fallback
        }
    }
}
