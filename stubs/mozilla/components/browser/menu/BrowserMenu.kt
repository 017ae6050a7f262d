// Stand-in for Mozilla Android Components browser-menu (mozilla.components.browser.menu):
// BrowserMenuItem, BrowserMenuBuilder, and BrowserMenu, a popup card listing the visible items.
package mozilla.components.browser.menu

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

interface BrowserMenuItem {
    val visible: () -> Boolean
    fun getLayoutResource(): Int
    fun bind(menu: BrowserMenu, view: View)
    fun invalidate(view: View) = Unit
}

class BrowserMenuAdapter(val context: Context, items: List<BrowserMenuItem>) : RecyclerView.Adapter<BrowserMenuAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val allItems = items
    internal var visibleItems = items.filter { it.visible() }
    var menu: BrowserMenu? = null

    override fun getItemCount() = visibleItems.size
    override fun getItemViewType(position: Int) = visibleItems[position].getLayoutResource()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    override fun onBindViewHolder(holder: Holder, position: Int) { visibleItems[position].bind(menu!!, holder.itemView) }

    fun invalidate(recyclerView: RecyclerView) {
        val newItems = allItems.filter { it.visible() }
        if (newItems != visibleItems) {
            visibleItems = newItems
            notifyDataSetChanged()
        } else {
            for (i in visibleItems.indices) recyclerView.findViewHolderForAdapterPosition(i)?.let { visibleItems[i].invalidate(it.itemView) }
        }
    }
}

open class BrowserMenu(val adapter: BrowserMenuAdapter) {
    enum class Orientation { UP, DOWN }

    var currentPopup: PopupWindow? = null
    private var menuList: RecyclerView? = null
    var currAnchor: View? = null
        private set

    init { adapter.menu = this }

    open fun show(
        anchor: View,
        orientation: Orientation = Orientation.DOWN,
        endOfMenuAlwaysVisible: Boolean = false,
        onDismiss: () -> Unit = {},
    ): PopupWindow {
        val context = anchor.context
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply { stackFromEnd = endOfMenuAlwaysVisible }
            adapter = this@BrowserMenu.adapter
        }
        menuList = list
        val card = CardView(context).apply { addView(list); cardElevation = 8f; radius = 8f }
        currAnchor = anchor
        return PopupWindow(card, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).also { popup ->
            popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popup.isFocusable = true
            popup.elevation = 8f
            popup.setOnDismissListener {
                currentPopup = null
                currAnchor = null
                menuList = null
                onDismiss()
            }
            if (orientation == Orientation.DOWN) popup.showAsDropDown(anchor)
            else popup.showAtLocation(anchor, Gravity.START or Gravity.BOTTOM, 0, anchor.height)
            currentPopup = popup
        }
    }

    fun dismiss() { currentPopup?.dismiss() }

    fun invalidate() { menuList?.let { adapter.invalidate(it) } }

    fun isShown() = currentPopup?.isShowing == true

    companion object {
        /**
         * In this stub, only a parent whose layout params are FrameLayout.LayoutParams with bottom
         * gravity gives UP. The library checks CoordinatorLayout.LayoutParams instead, so a
         * bottom-gravity CoordinatorLayout child opens DOWN here but UP in the library.
         */
        fun determineMenuOrientation(parent: View?): Orientation {
            val params = parent?.layoutParams
            return if (params is android.widget.FrameLayout.LayoutParams && (params.gravity and Gravity.BOTTOM) == Gravity.BOTTOM) Orientation.UP
            else Orientation.DOWN
        }
    }
}

open class BrowserMenuBuilder @JvmOverloads constructor(
    val items: List<BrowserMenuItem>,
    val extras: Map<String, Any> = emptyMap(),
    val endOfMenuAlwaysVisible: Boolean = false,
) {
    open fun build(context: Context): BrowserMenu = BrowserMenu(BrowserMenuAdapter(context, items))
}
