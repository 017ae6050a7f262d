package app.settings

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.actions.click.BaseItemAdapter
import app.actions.click.BaseItemViewHolder
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.talvono.browser.oversea.settings.ChooseBean
import com.talvono.browser.oversea.settings.WallpaperEntity
import app.utils.DimensionUtils

/**
 * The wallpaper picker's list: each item is a [ChooseBean] holding a [WallpaperEntity], shown as
 * its thumbnail. A tap makes that item the only chosen one and updates the picker's buttons.
 */
class WallpaperChooseAdapter(val fragment: WallpaperDialogFragment) : BaseItemAdapter<Any, BaseItemViewHolder<Any>>(null) {

    init {
        itemClickListener = { _, _, item -> choose(item as ChooseBean) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val imageView = ImageView(parent.context)
        val size = DimensionUtils.dpToPx(96)
        imageView.layoutParams = RecyclerView.LayoutParams(size, size)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return WallpaperViewHolder(imageView)
    }

    fun choose(bean: ChooseBean) {
        items.forEach { (it as ChooseBean).isChoose = it === bean }
        notifyDataSetChanged()
        fragment.updateButtons(bean.data as WallpaperEntity?)
    }

    inner class WallpaperViewHolder(val imageView: ImageView) : BaseItemViewHolder<Any>(imageView) {
        override fun bind(item: Any) {
            val bean = item as ChooseBean
            val wallpaper = bean.data as WallpaperEntity
            // Built-in wallpapers show their drawable, online ones their thumbnail URL.
            val request = ImageRequest.Builder(imageView.context)
                .data(if (wallpaper.isDefault) wallpaper.resId else wallpaper.thumbnailUrl)
                .target(imageView)
                .build()
            SingletonImageLoader.get(imageView.context).enqueue(request)
            imageView.isSelected = bean.isChoose
            imageView.alpha = if (bean.isChoose) 1f else 0.6f
        }
    }
}
