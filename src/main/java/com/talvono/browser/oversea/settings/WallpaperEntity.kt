package com.talvono.browser.oversea.settings

/** A wallpaper: a bundled drawable (resId) or an online image (thumbnailUrl, wallpaperUrl). */
data class WallpaperEntity(
    val id: String,
    val thumbnailUrl: String? = null,
    val wallpaperUrl: String? = null,
    val resId: Int = 0,
    var isFree: Boolean = false,
    val isDefault: Boolean = false,
)
