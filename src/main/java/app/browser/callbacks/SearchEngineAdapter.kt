/*
 * Lists search engines in a RecyclerView, where each row shows an engine's icon and name. The row
 * whose engine matches the selected engine passed to the constructor gets a visible marker. Rows
 * are inflated in onCreateViewHolder and filled by the holder's bind method.
 */
package app.browser.callbacks

import com.talvono.browser.oversea.R
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.actions.click.BaseItemAdapter
import app.actions.click.BaseItemViewHolder
import app.support.inflate
import app.ui.binding.ImagePairBinding2
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import mozilla.components.browser.state.search.SearchEngine

class SearchEngineAdapter(
    list: ArrayList<SearchEngine>,
    val searchEngine: SearchEngine
) : BaseItemAdapter<SearchEngine, BaseItemViewHolder<SearchEngine>>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = parent.inflate(R.layout.list_with_pair, parent, false)
        val binding = ImagePairBinding2.bind(inflate)
        return SearchEngineViewHolder(binding)
    }

    inner class SearchEngineViewHolder(val binding: ImagePairBinding2) : BaseItemViewHolder<SearchEngine>(binding.root) {
        override fun bind(data: SearchEngine) {
            // The icon loads asynchronously through the shared Coil image loader, which puts the
            // image into leftImageView when the request finishes.
            val imageLoader = SingletonImageLoader.get(binding.leftImageView.context)
            val iconRequest = ImageRequest.Builder(binding.leftImageView.context)
                .data(data.icon)
                .target(binding.leftImageView)

            imageLoader.enqueue(iconRequest.build())
            binding.centerText.text = data.name
            // Using GONE rather than INVISIBLE lets the marker take up no space on unselected
            // rows.
            binding.rightImageView.visibility = if (data.id == searchEngine.id) View.VISIBLE else View.GONE
        }
    }
}
