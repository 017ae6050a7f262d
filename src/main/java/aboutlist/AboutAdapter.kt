package aboutlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.R

/**
 * The about screen's list of links: one title row per item; a tap hands the row view, its position
 * and the item to [itemClickListener].
 */
class AboutAdapter(private val items: List<AboutItem>) : RecyclerView.Adapter<AboutAdapter.ViewHolder>() {
    var itemClickListener: ((View, Int, AboutItem) -> Any?)? = null

    class ViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.about_list_item, parent, false) as TextView)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.setText(item.titleId)
        holder.titleView.setOnClickListener { view -> itemClickListener?.invoke(view, holder.bindingAdapterPosition, item) }
    }
}
