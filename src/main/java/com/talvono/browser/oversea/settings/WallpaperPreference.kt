package com.talvono.browser.oversea.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference

/** A preference for choosing a wallpaper; [callback] gets the position of the chosen item. */
class WallpaperPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Preference(context, attrs) {
    @JvmField
    var callback: ((Int) -> Unit)? = null
}
