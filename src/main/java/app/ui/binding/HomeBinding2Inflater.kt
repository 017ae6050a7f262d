/*
 * Builds a HomeBinding2 from fragment_home by finding each child view of the home screen by id.
 * inflate creates the layout detached and passes it to bind, which can also wrap a view inflated
 * elsewhere.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.talvono.browser.oversea.R

/** Inflates fragment_home.xml into a [HomeBinding2]. */
object HomeBinding2Inflater {
    @JvmStatic
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeBinding2 {
        val root = inflater.inflate(R.layout.fragment_home, parent, false)
        if (attachToParent) {
            // With a null parent the ?. call skips attaching, so the view stays detached instead
            // of throwing.
            parent?.addView(root)
        }
        return bind(root)
    }

    @JvmStatic
    fun bind(root: View): HomeBinding2 {
        // The root and fourteen lookups are passed by position, so their order must match
        // HomeBinding2's constructor.
        val binding = HomeBinding2(
            root as ConstraintLayout,
            root.findViewById(R.id.ai_guide_view),
            root.findViewById(R.id.bottom_bar),
            root.findViewById(R.id.bottom_tips_view),
            root.findViewById(R.id.float_promotion_view),
            root.findViewById(R.id.left_icon_view),
            root.findViewById(R.id.home_background),
            root.findViewById(R.id.home_parent_view),
            root.findViewById(R.id.right_icon_view),
            root.findViewById(R.id.content_frame),
            root.findViewById(R.id.search_view),
            root.findViewById(R.id.shortcut_view),
            root.findViewById(R.id.status_bar_view),
            root.findViewById(R.id.menu_icon_view),
            root.findViewById(R.id.weather_view),
        )
        // These four are set after construction, as properties assigned outside the constructor.
        binding.ivPromotion = root.findViewById(R.id.iv_promotion)
        binding.ivWallpaper = root.findViewById(R.id.iv_wallpaper)
        binding.wallpaperMask = root.findViewById(R.id.wallpaper_mask)
        binding.flVoice = root.findViewById(R.id.fl_voice)
        return binding
    }
}
