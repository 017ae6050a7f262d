/*
 * Adapter for a row of wallpaper thumbnails, where each item is a ChooseBean that wraps a
 * WallpaperEntity. A full bind loads the thumbnail with Coil, from a resource id for default
 * wallpapers or from a URL otherwise. It draws a stroke and a right icon for the chosen item,
 * shows the left icon for non-free entries and sets margins by position. A partial bind reads
 * string payloads, so selection or lock state can be refreshed without reloading the image.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.actions.click.BaseItemAdapter
import app.actions.click.BaseItemViewHolder
import app.ui.binding.ThumbnailRowBinding
import app.utils.DimensionUtils
import coil3.load
import coil3.request.placeholder
import com.talvono.browser.oversea.settings.ChooseBean
import com.talvono.browser.oversea.settings.WallpaperEntity

class WallpaperAdapter(val leadingMargin: Boolean) : BaseItemAdapter<Any, WallpaperAdapter.WallpaperViewHolder>(null) {

    /**
     * The no-argument form keeps the 20 dp leading margin on the first thumbnail.
     */
    constructor() : this(true)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ThumbnailRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WallpaperViewHolder(binding)
    }

    inner class WallpaperViewHolder(val binding: ThumbnailRowBinding) : BaseItemViewHolder<Any>(binding.root) {

        override fun bind(item: Any) {
            // Items must be ChooseBean instances whose data is a WallpaperEntity; any other type
            // makes these casts throw.
            item as ChooseBean
            val wallpaperEntity = item.data as WallpaperEntity
            val thumbnailView = binding.thumbnailView
            if (wallpaperEntity.isDefault) {
                thumbnailView.load((item.data as WallpaperEntity).resId) {
                    placeholder(2131231091)
                }
            } else {
                thumbnailView.load((item.data as WallpaperEntity).thumbnailUrl) {
                    placeholder(2131231091)
                }
            }
            binding.apply {
                // The stroke is 2 dp when the item is chosen and 0 otherwise.
                thumbnailView.strokeWidth = DimensionUtils.dp(if (item.isChoose) 2 else 0).toFloat()
                rightIconView.isVisible = item.isChoose
                leftIconView.isVisible = !(item.data as WallpaperEntity).isFree
            }
            val layoutParams = binding.root.layoutParams as MarginLayoutParams
            // For five items, position 0 gets 20 dp on the left (or 0 without leadingMargin),
            // position 4 gets 10 dp left and 20 dp right, and positions 1 to 3 get 10 dp left. A
            // single item matches position 0 first, so it never gets the trailing 20 dp.
            when (bindingAdapterPosition) {
                0 -> {
                    layoutParams.setMargins(if (leadingMargin) DimensionUtils.dp(20) else 0, 0, 0, 0)
                }

                items.lastIndex -> {
                    layoutParams.setMargins(DimensionUtils.dp(10), 0, DimensionUtils.dp(20), 0)
                }

                else -> {
                    layoutParams.setMargins(DimensionUtils.dp(10), 0, 0, 0)
                }
            }
        }

        override fun bindPayloads(item: Any, payloads: List<Any>) {
            item as ChooseBean
            // Payloads that are not Strings, and Strings matching neither constant, are skipped.
            payloads.forEach { payload ->
                if (payload is String) {
                    when (payload) {
                        // Uses the same stroke and right-icon rules as bind, but leaves the image
                        // and margins untouched.
                        ITEM_WALLPAPER_CHOOSE -> binding.apply {
                            thumbnailView.strokeWidth = DimensionUtils.dp(if (item.isChoose) 2 else 0).toFloat()
                            rightIconView.isVisible = item.isChoose
                        }

                        ITEM_WALLPAPER_UNLOCK -> {
                            binding.leftIconView.isVisible = !(item.data as WallpaperEntity).isFree
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Payload values that bindPayloads matches to update only selection or only lock state.
         */
        const val ITEM_WALLPAPER_CHOOSE = "update_selected"
        const val ITEM_WALLPAPER_UNLOCK = "update_lock"
    }
}
