/*
 * Renders each ShortcutBean as a gallery row. bind first hides every optional view. It then fills
 * the thumbnail or site icon and the caption from the first non-null source on the bean. Last, it
 * adds the control that the adapter's ShortcutMode asks for: an image button that feeds callback
 * in ModeNormal, an added-state button in ModeEdit, or a long-press handler in ModeDrag.
 */
package com.talvono.browser.oversea.view.shortcut

import app.actions.click.BaseItemAdapter
import app.actions.click.BaseItemViewHolder
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.GalleryBinding
import coil3.load
import coil3.request.placeholder
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.ext.components
import ext.loadIcon
import app.shortcut.ShortcutBean
import app.shortcut.ShortcutClickListener
import app.shortcut.ShortcutLongClickListener
import app.utils.DimensionUtils

/**
 * The mode is fixed for the adapter's lifetime and decides which control every bound row gets.
 */
class ShortcutAdapter(val from: ShortcutMode, val menuInflater: MenuInflater?) : BaseItemAdapter<ShortcutBean, ShortcutAdapter.ShortcutViewHolder>(null) {

    @JvmField var touchHelper: ((ShortcutBean) -> Unit)? = null
    /**
     * Receives the bean when the first image button is tapped in ModeNormal, but only for beans
     * whose isTop is false.
     */
    @JvmField var callback: ((ShortcutBean) -> Unit)? = null

    /**
     * Every view type inflates the same gallery layout, and bind decides which parts of it show.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.widget_search_engine_shortcut_gallery, parent, false)
        return ShortcutViewHolder(GalleryBinding.bind(view))
    }

    inner class ShortcutViewHolder(val binding: GalleryBinding) : BaseItemViewHolder<ShortcutBean>(binding.root) {
        override fun bind(data: ShortcutBean) {
            val item = data as ShortcutBean

            // Reset
            binding.secondContainer.visibility = View.GONE
            // Holders are recycled, so every optional view is hidden here and each branch below
            // shows only its own parts again. Without this, an icon-only row could keep a
            // thumbnail left over from an earlier item.
            binding.firstContainer.visibility = View.GONE
            binding.secondThumbnail.visibility = View.GONE
            binding.firstThumbnail.visibility = View.GONE
            binding.firstImageView.visibility = View.GONE
            binding.secondImageView.visibility = View.GONE

            AppGlobals.initialized
            val strokeWidth = DimensionUtils.dpToPx(1).toFloat()
            binding.secondThumbnail.strokeWidth = strokeWidth
            binding.firstThumbnail.strokeWidth = strokeWidth

            // The first non-null source wins, in this order: topShortcuts, ownerShortcuts,
            // visitInfo, commonSites, inputHistoryEntity. A bean with none shows the second
            // container and a fixed caption. Captions fall back when the title is null or empty: a
            // visitInfo with title "" shows its url.
            when {
                item.topShortcuts != null -> {
                    binding.firstContainer.visibility = View.VISIBLE
                    binding.firstThumbnail.visibility = View.VISIBLE

                    binding.firstThumbnail.load(item.topShortcuts!!.imageUrl) {
                        placeholder(R.drawable.no_webicon)
                    }
                    binding.captionText.text = if (item.topShortcuts!!.title.isNullOrEmpty()) {
                        item.topShortcuts!!.schema
                    } else {
                        item.topShortcuts!!.title
                    }
                }
                item.ownerShortcuts != null -> {
                    binding.firstContainer.visibility = View.VISIBLE

                    // With no image URL, the icon is looked up by url into the second thumbnail.
                    // With one, the image is loaded into the first thumbnail behind the same
                    // placeholder.
                    if (item.ownerShortcuts!!.imageUrl == null) {
                        binding.secondThumbnail.visibility = View.VISIBLE
                        val icons = itemView.context.components.core.icons
                        icons.loadIcon(binding.secondThumbnail, item.ownerShortcuts!!.url, ContextCompat.getDrawable(requireContext(), R.drawable.no_webicon))
                    } else {
                        binding.firstThumbnail.visibility = View.VISIBLE
                        binding.firstThumbnail.load(item.ownerShortcuts!!.imageUrl) {
                            placeholder(R.drawable.no_webicon)
                        }
                    }

                    binding.captionText.text = if (item.ownerShortcuts!!.title.isNullOrEmpty()) {
                        item.ownerShortcuts!!.url
                    } else {
                        item.ownerShortcuts!!.title
                    }
                }
                // Visit and input-history entries always use the icon lookup, keyed by url or by
                // the typed content.
                item.visitInfo != null -> {
                    binding.firstContainer.visibility = View.VISIBLE
                    binding.secondThumbnail.visibility = View.VISIBLE
                    val icons = itemView.context.components.core.icons
                    icons.loadIcon(binding.secondThumbnail, item.visitInfo!!.url, ContextCompat.getDrawable(requireContext(), R.drawable.no_webicon))
                    binding.captionText.text = if (item.visitInfo!!.title.isNullOrEmpty()) {
                        item.visitInfo!!.url
                    } else {
                        item.visitInfo!!.title
                    }
                }
                item.commonSites != null -> {
                    binding.firstContainer.visibility = View.VISIBLE
                    binding.firstThumbnail.visibility = View.VISIBLE

                    binding.firstThumbnail.load(item.commonSites!!.imageUrl) {
                        placeholder(R.drawable.no_webicon)
                    }
                    binding.captionText.text = if (item.commonSites!!.title.isNullOrEmpty()) {
                        item.commonSites!!.schema
                    } else {
                        item.commonSites!!.title
                    }
                }
                item.inputHistoryEntity != null -> {
                    binding.firstContainer.visibility = View.VISIBLE
                    binding.secondThumbnail.visibility = View.VISIBLE
                    val icons = itemView.context.components.core.icons
                    icons.loadIcon(binding.secondThumbnail, item.inputHistoryEntity!!.content, ContextCompat.getDrawable(requireContext(), R.drawable.no_webicon))
                    binding.captionText.text = if (item.inputHistoryEntity!!.title.isNullOrEmpty()) {
                        item.inputHistoryEntity!!.content
                    } else {
                        item.inputHistoryEntity!!.title
                    }
                }
                else -> {
                    binding.secondContainer.visibility = View.VISIBLE
                    binding.captionText.setText(R.string.key_bookmark_title6)
                }
            }

            // The modes are singleton objects, so == matches one mode exactly, and ModeSelect
            // attaches no control here. Listeners are set on every bind, so a recycled row never
            // acts on its previous item.
            if (from == ShortcutMode.ModeNormal) {
                binding.firstImageView.visibility = View.VISIBLE
                if (item.isTop) {
                    binding.firstImageView.setImageResource(R.drawable.ic_top)
                } else {
                    binding.firstImageView.setImageResource(R.drawable.img)
                }
                // ActionClickListener's case 0 as a lambda: pinned entries never reach the callback.
                binding.firstImageView.setOnClickListener { if (!item.isTop) callback?.invoke(item) }
            }

            if (from == ShortcutMode.ModeEdit) {
                binding.secondImageView.visibility = View.VISIBLE
                // The image shows whether the bean is already added. Clicks go to a
                // ShortcutClickListener built with this adapter and the bean.
                if (item.added) {
                    binding.secondImageView.setImageResource(R.drawable.ic_yi_se)
                } else {
                    binding.secondImageView.setImageResource(R.drawable.annuo)
                }

                binding.secondImageView.setOnClickListener(ShortcutClickListener(this@ShortcutAdapter, item))
            }

            // Long press is wired only in ModeDrag and only when a menu inflater was given.
            // Otherwise this bind sets no long-click listener on the root.
            if (from == ShortcutMode.ModeDrag && menuInflater != null) {
                binding.root.setOnLongClickListener(ShortcutLongClickListener(this@ShortcutAdapter, this, item, 0))
            }
        }
    }

}
