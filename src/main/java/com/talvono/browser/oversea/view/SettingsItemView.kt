package com.talvono.browser.oversea.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * One row of a settings list, as SettingsItemBinding wraps it in its frame. Nothing reads members
 * of it yet, so it is only the view with its inflation constructors.
 */
class SettingsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
