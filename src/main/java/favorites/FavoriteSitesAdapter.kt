/*
 * Shows FavoriteSiteItem rows through BaseItemAdapter, and submitList refills the rows through
 * replaceItems. A tap on a row and a tap on its toggle icon go to the two listener fields; while a
 * listener is null, its tap does nothing.
 */
package favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.actions.click.BaseItemAdapter
import app.actions.click.BaseItemViewHolder
import com.talvono.browser.oversea.R

/**
 * The history page's rows: a row click goes to [siteClickListener], the add/added icon to
 * [siteEditListener].
 */
class FavoriteSitesAdapter(items: MutableList<FavoriteSiteItem>?) :
    BaseItemAdapter<FavoriteSiteItem, FavoriteSitesAdapter.SiteViewHolder>(items) {

    var siteClickListener: ((FavoriteSiteItem) -> Unit)? = null

    var siteEditListener: ((FavoriteSiteItem) -> Unit)? = null

    fun submitList(list: List<FavoriteSiteItem>) = replaceItems(list)

    /**
     * viewType is ignored because every row uses the same layout, inflated unattached to the
     * parent as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SiteViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_site, parent, false) as ViewGroup)

    inner class SiteViewHolder(view: ViewGroup) : BaseItemViewHolder<FavoriteSiteItem>(view) {
        private val titleView: TextView = view.findViewById(R.id.favorite_site_title)
        private val urlView: TextView = view.findViewById(R.id.favorite_site_url)
        private val toggleView: ImageView = view.findViewById(R.id.favorite_site_toggle)

        override fun bind(item: FavoriteSiteItem) {
            // A null or blank title falls back to the url, so a title of "  " shows the url on
            // both lines.
            titleView.text = item.site.title?.takeIf { it.isNotBlank() } ?: item.site.url
            urlView.text = item.site.url
            // The same icons as the common sites' grid.
            toggleView.setImageResource(if (item.added) R.drawable.ic_yi_se else R.drawable.annuo)
            // The listeners are read at tap time, so setting them after binding still takes
            // effect.
            itemView.setOnClickListener { siteClickListener?.invoke(item) }
            toggleView.setOnClickListener { siteEditListener?.invoke(item) }
        }
    }
}
