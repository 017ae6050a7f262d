/*
 * Binds wallpaper entities into a strip of image cards, each 70% of the screen width. Default
 * wallpapers load from their drawable resource and others from their thumbnail URL, both with the
 * same placeholder. The first card gets a 15% screen-width start margin and the last card a 15%
 * end margin. Because 15% + 70% + 15% fills the width, either end card can sit centred.
 */
package app.settings

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.actions.click.BaseItemAdapter
import app.actions.click.BaseItemViewHolder
import app.ui.binding.ShapeImageBinding
import app.utils.DimensionUtils
import coil3.load
import coil3.request.placeholder
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.settings.WallpaperEntity

class WallpaperAdapter2 : BaseItemAdapter<WallpaperEntity, WallpaperAdapter2.ItemViewHolder>(null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_shape_image, parent, false)
        return ItemViewHolder(ShapeImageBinding.bind(view))
    }

    inner class ItemViewHolder(val binding: ShapeImageBinding) : BaseItemViewHolder<WallpaperEntity>(binding.root) {
        override fun bind(item: WallpaperEntity) = with(item) {
            if (isDefault) {
                binding.imageView.load(resId) { placeholder(R.drawable.ic_back) }
            } else {
                binding.imageView.load(thumbnailUrl) { placeholder(R.drawable.ic_back) }
            }

            val layoutParams = binding.root.layoutParams
            // Uses the system display metrics, so this is the whole screen's width, not the
            // RecyclerView's.
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
            // On a 1080 px wide screen the card is 756 px wide, and an end card's outer margin is
            // 162 px.
            layoutParams.width = (0.7f * screenWidth).toInt()
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // With a single item, position 0 matches the first branch, so that card gets only
                // the wide start margin and a 12 dp end margin.
                when (bindingAdapterPosition) {
                    0 -> {
                        layoutParams.setMargins((screenWidth * 0.15f).toInt(), 0, DimensionUtils.dpToPx(12), 0)
                    }

                    // items is the adapter's list; for an empty list lastIndex is -1, which no
                    // bound position equals.
                    items.lastIndex -> {
                        layoutParams.setMargins(DimensionUtils.dpToPx(12), 0, (screenWidth * 0.15f).toInt(), 0)
                    }

                    else -> {
                        layoutParams.setMargins(DimensionUtils.dpToPx(12), 0, DimensionUtils.dpToPx(12), 0)
                    }
                }
            }
        }
    }
}
