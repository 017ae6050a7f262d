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
    @JvmField val actions = ArrayList<ActionWrapper>()

    /** Width and height of each action's view; null leaves them at their own size. */
    @JvmField var actionSize: Int? = null

    init { orientation = HORIZONTAL }

    fun addAction(action: Toolbar.Action) {
        val wrapper = ActionWrapper(action)
        actions.add(wrapper)
        if (action.visible()) {
            visibility = View.VISIBLE
            addActionView(wrapper)
        }
    }

    fun removeAction(action: Toolbar.Action) {
        actions.filter { it.actual == action }.forEach { wrapper -> wrapper.view?.let { removeView(it) } }
        actions.removeAll { it.actual == action }
    }

    fun invalidateActions() {
        var updatedVisibility = View.GONE
        for (wrapper in actions) {
            val visible = wrapper.actual.visible()
            if (visible) updatedVisibility = View.VISIBLE
            val view = wrapper.view
            if (!visible && view != null) {
                removeView(view)
                wrapper.view = null
            } else if (visible && view == null) {
                addActionView(wrapper)
            }
            wrapper.view?.let { wrapper.actual.bind(it) }
        }
        visibility = updatedVisibility
    }

    /** Where the action's view goes: after the views of the actions added before it. */
    fun calculateInsertionIndex(action: Toolbar.Action): Int {
        val position = actions.indexOfFirst { it.actual == action }
        return if (position < 0) childCount else actions.take(position).count { it.view != null }
    }

    private fun addActionView(wrapper: ActionWrapper) {
        val view = wrapper.actual.createView(this)
        wrapper.view = view
        val size = actionSize ?: LayoutParams.WRAP_CONTENT
        addView(view, calculateInsertionIndex(wrapper.actual), LayoutParams(size, size))
        wrapper.actual.bind(view)
    }
}
