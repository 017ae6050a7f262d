// Stand-in for Mozilla Android Components browser-menu views (mozilla.components.browser.menu.view):
// MenuButton that opens its built BrowserMenu, and StickyItemsLinearLayoutManager.
package mozilla.components.browser.menu.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import mozilla.components.browser.menu.BrowserMenu
import mozilla.components.browser.menu.BrowserMenuBuilder

open class MenuButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    val menuIcon = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_more) }
    var menuBuilder: BrowserMenuBuilder? = null
        set(value) { field = value; menu?.dismiss(); menu = null }
    var menu: BrowserMenu? = null
        private set
    var onShow: () -> Unit = {}
    var onDismiss: () -> Unit = {}

    companion object {
        /** A static int of the class that the app's Java code reads only to load the class. */
        @JvmField val q = 0
    }

    init {
        addView(menuIcon)
        isClickable = true
        setOnClickListener {
            val builder = menuBuilder ?: return@setOnClickListener
            val m = builder.build(context)
            menu = m
            m.show(this, BrowserMenu.determineMenuOrientation(parent as? android.view.View), builder.endOfMenuAlwaysVisible) {
                menu = null
                onDismiss()
            }
            onShow()
        }
    }

    fun dismissMenu() { menu?.dismiss() }
    fun invalidateMenu() { menu?.invalidate() }
    fun setColorFilter(color: Int) { menuIcon.setColorFilter(color) }
}

class StickyItemsLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false,
) : LinearLayoutManager(context, orientation, reverseLayout) {
    companion object {
        /** Scrolls [manager] so that [position] sits [offset] pixels from the top (the minified accessor the app's lambda calls). */
        @JvmStatic fun t1(manager: StickyItemsLinearLayoutManager, position: Int, offset: Int): Any {
            manager.scrollToPositionWithOffset(position, offset)
            return Unit
        }
    }
}
