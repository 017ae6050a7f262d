/*
 * Feeds a paged list of news items and native ad slots into a RecyclerView. getItemViewType()
 * packs the item kind into an int, onCreateViewHolder() decodes it to pick a layout and holder
 * class, and onBindViewHolder() fills the holder, starts the next page load near the end and
 * attaches click, visibility and ad callbacks. News rows also get a relative publish time and a
 * one-shot pre-draw listener that rearranges branding and time around the thumbnail once the
 * title's height is known.
 */
package news.ui

import ads.nativead.NativeAdItem
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.browser.binding.AdButtonBinding
import app.browser.binding.NativeAdBinding
import androidx.fragment.app.Fragment
import app.ads2.AdConfigUtils
import androidx.viewbinding.ViewBinding
import coil3.load
import coil3.request.error
import coil3.request.placeholder
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.news.data.bean.BaseBean
import com.talvono.browser.oversea.news.data.bean.ClickableNewsBean
import com.talvono.browser.oversea.news.data.bean.TaboolaNewsBean
import com.talvono.browser.oversea.news.ui.base.BaseConstraintLayout
import com.talvono.browser.oversea.news.ui.base.LoadMoreAdapter
import com.talvono.browser.oversea.news.ui.base.LoadState
import java.util.Calendar
import kotlin.time.Duration.Companion.seconds
import app.utils.DimensionUtils

/**
 * onNewsClick gets the item and its adapter position on every click of a news row.
 */
class NewsAdapter(
    val context: Context,
    lifecycleScope: LifecycleCoroutineScope,
    private val onNewsClick: (ClickableNewsBean, Int) -> Unit
) : LoadMoreAdapter<BaseBean, RecyclerView.ViewHolder>(lifecycleScope, DIFF_CALLBACK) {

    var pageListener:Fragment? = null

    companion object {
        /**
         * Items match by id only and their contents always count as different, so a refresh marks
         * each kept item changed. The non-null empty Bundle payload lets a default item animator
         * rebind the existing holder in place.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BaseBean>() {
            override fun areContentsTheSame(oldItem: BaseBean, newItem: BaseBean)= false
            override fun areItemsTheSame(oldItem: BaseBean, newItem: BaseBean) = oldItem.id == newItem.id

            override fun getChangePayload(oldItem: BaseBean, newItem: BaseBean): Any = Bundle()

        }
    }
    /**
     * News rows keep only the low 30 bits of their display-type code, so their top two bits are
     * zero. Every other item returns 1 shl 30 (0x40000000).
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The top two bits mark an ad container, the rest carries the display type.
        return if (item is ClickableNewsBean)
            item.displayType.code and 0x3FFFFFFF
        else
            1 shl 30
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding either of the last two positions starts the next load: with 20 items, positions
        // 18 and 19 qualify. An empty list never triggers it, nor does a state equal to
        // LoadingState or NotLoadingState(true). The lock keeps two binds from both switching
        // state and invoking loadStateHolder.
        if (items.size != 0 && items.size - position <= 2) {
            synchronized(this) {
                if (loadState != LoadState.LoadingState
                    && loadState != LoadState.NotLoadingState(true)
                ) {
                    updateLoadState(LoadState.LoadingState)
                    loadStateHolder?.invoke()
                }
            }
        }

        val item = items[position]
        // Only TaboolaNewsBean in a news holder and NativeAdItem in a container holder get bound;
        // any other pairing leaves the holder untouched.
        when (holder) {
            is NewsItemViewHolder -> {
                when (item) {
                    is TaboolaNewsBean -> {
                        holder.titleView.text = item.original.name
                        holder.brandingView.text = item.original.branding
                        // Sponsored items show a fixed label that opens sponsored info on click.
                        // Other items clear that listener below, so a recycled holder loses it.
                        if(item.isSponsored()){
                            holder.timeView.visibility = View.VISIBLE
                            holder.timeView.setText(2131953212)
                            holder.timeView.setOnClickListener { openSponsoredInfo() }

                        }else{
                            val createdTime= item.original.created
                            if (createdTime != null) {
                                holder.timeView.visibility = View.VISIBLE
                                // All current fields are read first because the next line repoints
                                // the same Calendar object at the created time.
                                val now = Calendar.getInstance()
                                val currentYear = now[Calendar.YEAR]
                                val currentDayOfYear = now[Calendar.DAY_OF_YEAR]
                                val currentHourOfDay = now[Calendar.HOUR_OF_DAY]
                                val currentMinute = now[Calendar.MINUTE]
                                val currentSecond = now[Calendar.SECOND]
                                val createdCal = now.apply { time = createdTime }
                                val createdYear = createdCal[Calendar.YEAR]
                                // An item from another calendar year gets the same text as one
                                // seven days old, whatever the real gap.
                                holder.timeView.text = if (currentYear != createdYear) {
                                    context.resources.getQuantityString(2131820544, 7, 7)
                                } else {
                                    // A day difference over 7 is capped at 7, exactly 1 uses its
                                    // own string, and 2 to 7 use the day plural. Zero or a
                                    // negative difference falls through to the hour and minute
                                    // comparison.
                                    val diffDay = currentDayOfYear - createdCal[Calendar.DAY_OF_YEAR]
                                    when {
                                        diffDay > 7 -> {
                                            context.resources.getQuantityString(2131820544, 7, 7)
                                        }
                                        diffDay > 0 -> {
                                            if (diffDay == 1) {
                                                context.getString(2131953292)
                                            } else {
                                                context.resources.getQuantityString(
                                                    2131820544,
                                                    diffDay,
                                                    diffDay
                                                )
                                            }
                                        }
                                        else -> {
                                            val createdHour = createdCal[Calendar.HOUR_OF_DAY]
                                            val createdMinute = createdCal[Calendar.MINUTE]
                                            // Hours round down when the minute has not caught up.
                                            // Created 9:50 and now 12:05 gives diffHour 3 but
                                            // shows 2 hours. Created 9:50 and now 10:05 switches
                                            // to minutes: 60 - 50 + 5 = 15.
                                            val diffHour = currentHourOfDay - createdHour
                                            if (diffHour > 0) {
                                                if (currentMinute >= createdMinute) {
                                                    context.resources.getQuantityString(
                                                        2131820545,
                                                        diffHour,
                                                        diffHour
                                                    )
                                                } else {
                                                    if (diffHour == 1) {
                                                        val diffMinute = 60 - createdMinute + currentMinute
                                                        context.resources.getQuantityString(
                                                            2131820546,
                                                            diffMinute,
                                                            diffMinute
                                                        )
                                                    } else {
                                                        context.resources.getQuantityString(
                                                            2131820545,
                                                            diffHour - 1,
                                                            diffHour - 1
                                                        )
                                                    }
                                                }
                                            } else {
                                                val createdSecond = createdCal[Calendar.SECOND]
                                                // Minutes round down the same way. Created 10:03:40
                                                // and now 10:07:10 gives 4 with seconds behind, so
                                                // the fixed string shows; 6 minutes with seconds
                                                // behind shows 5.
                                                val diffMinute = currentMinute - createdMinute
                                                if (diffMinute > 0) {
                                                    if (currentSecond >= createdSecond) {
                                                        context.resources.getQuantityString(
                                                            2131820546,
                                                            diffMinute,
                                                            diffMinute
                                                        )
                                                    } else {
                                                        if (diffMinute < 5) {
                                                            context.getString(2131952258)
                                                        } else {
                                                            context.resources.getQuantityString(
                                                                2131820546,
                                                                diffMinute - 1,
                                                                diffMinute - 1
                                                            )
                                                        }
                                                    }
                                                } else {
                                                    // Reached when neither the hour nor the minute is
                                                    // ahead of the created time.
                                                    context.getString(2131952258)
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                holder.timeView.visibility = View.GONE
                            }
                            holder.timeView.setOnClickListener(null)
                            holder.timeView.isClickable = false
                        }

                        // Only a true result from appListener forces the built-in drawable.
                        // Otherwise the first thumbnail URL loads, with that same drawable as
                        // placeholder and error image.
                        val useDefaultThumbnail=(AppGlobals.appListener?.invoke() as Boolean?)==true
                        if(useDefaultThumbnail){
                            holder.thumbnailView.load(2131231842)
                        }else{
                            holder.thumbnailView.load(item.original.thumbnail[0].url) {
                                placeholder(2131231842)
                                error(2131231842)
                            }
                        }
                        // Both branches set alpha because a recycled holder may still carry a read
                        // item's dimmed title.
                        if (item.clicked) {
                            holder.titleView.alpha = 0.5f
                        } else {
                            holder.titleView.alpha = 1.0f
                        }
                        // Only the first click marks the item read: the alpha changes at once, and
                        // notifyItemChanged rebinds so the clicked flag is applied through the
                        // branch above. Every click opens the item.
                        holder.itemView.setOnClickListener {
                            //标记已读新闻，使文字变灰
                            if (!item.clicked) {
                                item.clicked = true
                                it.findViewById<TextView>(R.id.title).alpha = 0.5f
                                notifyItemChanged(holder.adapterPosition)
                            }
                            onNewsClick(item, holder.adapterPosition)
                        }
                        val itemView = holder.itemView
                        // Availability and visibility reach the item only when the row's root is a
                        // BaseConstraintLayout.
                        if (itemView is BaseConstraintLayout) {
                            itemView.apply {
                                setOnViewAvailableListener { item.onAvailable() }
                                setOnViewVisibleListener { item.onVisible() }
                            }
                        }
                        if (holder is VideoViewHolder) {
                            // duration is in seconds: 125 passes 2 and 5 to the format string, and
                            // zero or less hides the view.
                            if (item.original.duration > 0L) {
                                holder.durationView.visibility = View.VISIBLE
                                holder.durationView.text = context.resources.getString(
                                    2131952831,
                                    item.original.duration.seconds.inWholeMinutes,
                                    item.original.duration.seconds.inWholeSeconds % 60
                                )
                            } else {
                                holder.durationView.visibility = View.GONE
                            }
                        }
                        if (holder is TaboolaViewHolder) {
                            // Each bind adds a new listener, which removes itself on its first
                            // pre-draw, so the layout is chosen once per bind after the title has
                            // been measured.
                            holder.titleView.viewTreeObserver.addOnPreDrawListener(PreDrawLayoutListener(holder))
                        }
                    }
                }
            }

            is ContainerViewHolder -> {
                when (item) {
                    is NativeAdItem -> {
                        // Once an ad is clicked its slot stays empty; an unclicked ad's view is
                        // rebuilt on every bind.
                        if (item.clicked) {
                            holder.container.removeAllViews()
                        } else {
                            val binding: ViewBinding
                            // This one tag gets the compact button binding; any other tag, or
                            // null, gets the full native ad binding.
                            if (item.tag == "browserNewsflowSmall") {
                                binding = AdButtonBinding.inflate (
                                    LayoutInflater.from(holder.itemView.context)
                                )
                                item.bindCompactAdView(binding, false) { true }
                            } else {
                                binding = NativeAdBinding.inflate(
                                    LayoutInflater.from(holder.itemView.context)
                                )
                                item.bindAdView(binding)
                            }
                            // A click empties the slot at once and records the click under the
                            // ad's tag when there is one. The clicked flag keeps later binds empty
                            // too.
                            item.clickListener = { item.clicked = true; holder.container.removeAllViews(); item.tag?.let { AdConfigUtils.recordAdClick(it) } }
                            // A recycled container may still hold an earlier ad view, so it is
                            // cleared before the new one is added.
                            holder.container.removeAllViews()
                            holder.container.addView(binding.root)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The top two bits choose the family: 0x40000000 is an ad container and zero is a news
        // row. A news row's low 30 bits pick the holder: 2 is TaboolaViewHolder, 1 is small and 4
        // is video, with 1 and 4 sharing one layout. Any other value gets an empty placeholder
        // view.
        return when (viewType and 0xC0000000.toInt()) {
            1 shl 30 -> {
                val view= LayoutInflater.from(parent.context).inflate(2131493009, parent, false)
                ContainerViewHolder(
                    view
                )
            }
            0 -> {
                when (viewType and 0x3FFFFFFF) {
                    2 -> {
                        val view = LayoutInflater.from(parent.context).inflate(2131493018, parent, false)
                        TaboolaViewHolder(view)
                    }
                    1 -> {
                        val view = LayoutInflater.from(parent.context).inflate(2131493016, parent, false)
                        SmallNewsViewHolder(view)
                    }
                    4 -> {
                        val view = LayoutInflater.from(parent.context).inflate(2131493016, parent, false)
                        VideoViewHolder(view)
                    }
                    else -> PlaceholderViewHolder(
                        View(
                            parent.context
                        )
                    )
                }
            }
            else -> PlaceholderViewHolder(
                View(
                    parent.context
                )
            )
        }
    }

    open class SmallNewsViewHolder(view: View) : NewsItemViewHolder(view) {

    }

    class VideoViewHolder(view: View) : SmallNewsViewHolder(view) {
        /**
         * The layout for video rows needs a view with id duration, or construction throws.
         */
        val durationView: TextView = view.findViewById(R.id.duration)

    }

    class TaboolaViewHolder(view: View) :NewsItemViewHolder(view) {
    }

    /**
     * Every news layout needs title, branding, time and thumbnail views, because the non-null
     * fields throw at construction otherwise.
     */
    open class NewsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.title)
        val brandingView:TextView= view.findViewById(R.id.branding)
        val timeView:TextView= view.findViewById(R.id.time)
        val thumbnailView:ImageView= view.findViewById(R.id.thumbnail)
    }

    class ContainerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: FrameLayout = view.findViewById(R.id.container)
    }

    /**
     * Wraps an empty View for view types this adapter does not draw.
     */
    class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    // Positions branding and time depending on how the title fits beside the thumbnail.
    class PreDrawLayoutListener(private val holder: RecyclerView.ViewHolder): ViewTreeObserver.OnPreDrawListener{
        /**
         * If 8 dp is 16 px and the thumbnail is 80 px tall, a title of 40 px with 20 px branding
         * (76 total) anchors branding to the thumbnail. A 90 px title anchors branding under the
         * title and ties time to id 0. A 50 px title falls to the last case.
         */
        override fun onPreDraw(): Boolean {
            holder as TaboolaViewHolder
            // The listener is removed first so the constraint change, which lays the row out
            // again, does not run it twice.
            holder.titleView.viewTreeObserver.removeOnPreDrawListener(this)
            val layout = holder.itemView as ConstraintLayout
            val margin=DimensionUtils.dpToPx(8)
            if ((holder.titleView.height + margin + holder.brandingView.height) <= holder.thumbnailView.height) {
                ConstraintSet().apply {
                    clone(layout)
                    run {
                        connect(holder.brandingView.id,4,holder.thumbnailView.id,4)
                        clear(holder.brandingView.id,3)
                        connect(holder.timeView.id,7,holder.thumbnailView.id,6)
                        setMargin(holder.brandingView.id, 3, 0)
                    }
                    applyTo(layout)
                }
            } else if (holder.titleView.height > holder.thumbnailView.height) {
                ConstraintSet().apply {
                    clone(layout)
                    connect(holder.brandingView.id,3,holder.titleView.id,4)
                    clear(holder.brandingView.id,4)
                    connect(holder.timeView.id,7,0,7)
                    setMargin(holder.brandingView.id, 3, margin)
                    applyTo(layout)
                }
            }  else {
                ConstraintSet().apply {
                    clone(layout)
                    connect(holder.brandingView.id,3,holder.titleView.id,4)
                    clear(holder.brandingView.id,4)
                    connect(holder.timeView.id,7,holder.thumbnailView.id,6)
                    setMargin(holder.brandingView.id, 3, margin)
                    applyTo(layout)
                }
            }
            return true
        }

    }
}
