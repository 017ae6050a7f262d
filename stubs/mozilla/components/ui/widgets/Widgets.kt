// Stand-in for Mozilla Android Components ui-widgets (mozilla.components.ui.widgets):
// WidgetSiteItemView (icon, label, caption, secondary button) and VerticalSwipeRefreshLayout.
package mozilla.components.ui.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class WidgetSiteItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    val iconView = ImageView(context)
    val labelView = TextView(context).apply { maxLines = 1 }
    val captionView = TextView(context).apply { maxLines = 1 }
    val secondaryButton = ImageButton(context).apply { visibility = View.GONE }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(iconView)
        addView(LinearLayout(context).apply { orientation = VERTICAL; addView(labelView); addView(captionView) }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(secondaryButton)
    }

    fun setText(label: CharSequence, caption: CharSequence?) {
        labelView.text = label
        captionView.text = caption
        captionView.visibility = if (caption.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setSecondaryButton(icon: Drawable?, contentDescription: CharSequence, onClickListener: (View) -> Unit) {
        secondaryButton.setImageDrawable(icon)
        secondaryButton.contentDescription = contentDescription
        secondaryButton.setOnClickListener(onClickListener)
        secondaryButton.visibility = View.VISIBLE
    }

    fun removeSecondaryButton() { secondaryButton.visibility = View.GONE }
}

/** A SwipeRefreshLayout that only reacts to mostly vertical drags that start at the top and to single pointers. */
class VerticalSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var declined = false

    /**
     * This declines only multi-finger and mostly sideways drags. The library also tracks
     * quick-scale (double-tap-and-drag) zoom gestures and declines those, which this stub does
     * not.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { startX = event.x; startY = event.y; declined = false }
            MotionEvent.ACTION_POINTER_DOWN -> declined = true
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - startX)
                val dy = abs(event.y - startY)
                if (dx > touchSlop && dx > dy) declined = true
            }
        }
        return !declined && super.onInterceptTouchEvent(event)
    }
}
