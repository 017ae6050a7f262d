/*
 * Tracks whether a pager fragment's view is really shown by combining the legacy user-visible hint
 * with view creation and resume/pause. It calls onVisibleToUser() each time that state turns from
 * hidden to shown. Subclasses supply the view through createContentView() and cannot override the
 * final lifecycle hooks that drive the state.
 */
package news.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class LazyVisibilityFragment : Fragment() {
    var viewCreated = false
    var visible = false

    /**
     * Acts only on a change, so repeated calls with the same value never fire onVisibleToUser()
     * twice; hiding just clears the flag.
     */
    fun dispatchVisibility(visible: Boolean) {
        if (this.visible != visible) {
            this.visible = visible

            if (visible) {
                onVisibleToUser()  //true -> 该Fragment展示在前，即对用户可见
            }
        }
    }
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = createContentView(inflater, container)
        viewCreated = true

        // If visible to user, dispatch it.
        if (userVisibleHint){
            dispatchVisibility(true)
        }
        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting both lets the next onCreateView() fire onVisibleToUser() again for the new
        // view.
        this.viewCreated=false
        this.visible=false
    }

    abstract fun onVisibleToUser() //true -> 该Fragment展示在前

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    final override fun onPause() {
        super.onPause()

        if (visible && userVisibleHint) {
            dispatchVisibility(false)
        }
    }

    final override fun onResume() {
        super.onResume()

        if (!visible && userVisibleHint) {
            dispatchVisibility(true)
        }
    }

    final override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)

        // Before the view exists the hint is only stored by super, and onCreateView() reads it
        // later.
        if (viewCreated) {
            if (visible && !this.visible) {
                dispatchVisibility(true)
            } else if (!visible && this.visible) {
                dispatchVisibility(false)
            }
        }
    }
}
