// Stand-in for Mozilla Android Components browser-toolbar ActionContainer
// (mozilla.components.browser.toolbar.internal): a row of toolbar actions shown when visible.
package mozilla.components.browser.toolbar.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import mozilla.components.concept.toolbar.Toolbar

class ActionContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val actions = mutableListOf<Pair<Toolbar.Action, View>>()

    init { orientation = HORIZONTAL }

    fun addAction(action: Toolbar.Action) {
        val view = action.createView(this)
        actions.add(action to view)
        addView(view)
        view.visibility = if (action.visible()) View.VISIBLE else View.GONE
        action.bind(view)
        visibility = if (actions.any { it.first.visible() }) View.VISIBLE else View.GONE
    }

    fun removeAction(action: Toolbar.Action) {
        actions.filter { it.first == action }.forEach { removeView(it.second) }
        actions.removeAll { it.first == action }
    }

    fun invalidateActions() {
        actions.forEach { (action, view) ->
            view.visibility = if (action.visible()) View.VISIBLE else View.GONE
            action.bind(view)
        }
        visibility = if (actions.any { it.first.visible() }) View.VISIBLE else View.GONE
    }
}
