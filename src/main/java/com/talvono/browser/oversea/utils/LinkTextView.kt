/*
 * A TextView that accessibility services see as a link: it adds a link role description to the
 * node's extras and removes the long-click action.
 */
package com.talvono.browser.oversea.utils

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatTextView
import com.talvono.browser.oversea.R

class LinkTextView :
    AppCompatTextView {

    /**
     * Only this two-argument constructor exists; it passes 0, so no default style attribute
     * applies.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // The node may be null, so each step is null-safe and simply does nothing then.
        val extras: Bundle? = info?.extras
        extras?.putCharSequence("AccessibilityNodeInfo.roleDescription", context.resources.getString(R.string.accessibility_role_link))
        // Remove the long-click action.
        info?.isLongClickable = false
        info?.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_LONG_CLICK)
    }

}
