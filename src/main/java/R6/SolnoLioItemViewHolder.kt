/*
 * Holds one closed-tab row. Its close button is wired once at creation and deletes whichever tab
 * was last bound into the row.
 */
package R6

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SiteListItemBinding
import com.talvono.browser.oversea.R
import mozilla.components.browser.state.state.recover.TabState

internal class SolnoLioItemViewHolder(
    view: View,
    val solnoLioFragmentInteractor: SolnoLioFragmentInteractor,
    val adapter: SolnoLioAdapter
) : RecyclerView.ViewHolder(view) {
    val binding = SiteListItemBinding.bind(view)

    /**
     * Null until the first bind, so a tap on the close button before then does nothing.
     */
    var item : TabState? = null

    init {
        with(binding.siteItemView.overflowView) {
            setImageResource(R.drawable.ic_close)
            contentDescription = view.context.getString(2131952231)
            setOnClickListener {
                item?.let { solnoLioFragmentInteractor.onDelete(setOf(it)) }
            }
        }
    }

    companion object {
        const val LAYOUT_ID = 0
    }
}
