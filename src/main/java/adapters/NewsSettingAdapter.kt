package adapters

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.news.ui.TabWrapperBean

/**
 * The news-tab settings list: one checkable row per tab, in [tabs] order. Checking a row sets the
 * tab's `selected`; a tab marked as top is always shown and cannot be unchecked.
 */
class NewsSettingAdapter : RecyclerView.Adapter<NewsSettingAdapter.ViewHolder>() {
    val tabs: MutableList<TabWrapperBean> = ArrayList()

    class ViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    /** Replaces the shown tabs with [list], keeping its order. */
    fun setTabs(list: List<TabWrapperBean>) {
        val shown = list.toList() // [list] may be [tabs] itself, which the screen saved on stopping
        tabs.clear()
        tabs.addAll(shown)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CheckBox(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun getItemCount(): Int = tabs.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tab = tabs[position]
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = tab.tabBean.title
        holder.checkBox.isChecked = tab.selected || tab.tabBean.top
        holder.checkBox.isEnabled = !tab.tabBean.top
        holder.checkBox.setOnCheckedChangeListener { _, isChecked -> tab.selected = isChecked }
    }
}
