/*
 * A row of page-indicator dots. updateSelection gives the dot at the selected position the
 * selected image and a 14 dp width, and every other dot the unselected image and a 4 dp width.
 */
package com.talvono.browser.oversea.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import com.talvono.browser.oversea.R
import util.dp

class GuideViewPagerIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Set by the caller. It must not exceed the child count, and each child must be a ViewGroup
     * whose first child is an ImageView, because updateSelection casts them that way.
     */
    var count: Int = 0


    /**
     * A position outside 0 until count leaves every dot unselected. For example, with count 3 and
     * position 1, the widths become 4, 14 and 4 dp.
     */
    fun updateSelection(position: Int) {
        for (index in 0 until count) {
            val indicatorItem = getChildAt(index)
            val indicator = (indicatorItem as ViewGroup).getChildAt(0) as ImageView
            if (index == position) {
                indicator.apply {
                    setImageResource(R.drawable.ic_promotion_selected)
                    updateLayoutParams {
                        width = 14.dp
                    }

                }
            } else
                indicator.apply {
                    setImageResource(R.drawable.ic_promotion_unselected)
                    updateLayoutParams {
                        width = 4.dp
                    }
                }
        }
    }
}
