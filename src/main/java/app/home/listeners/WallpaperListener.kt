package app.home.listeners

import app.settings.WallpaperDialogFragment
import com.talvono.browser.oversea.settings.WallpaperEntity

/**
 * The wallpaper picker's start-of-load action ([kind] 9): once the chosen free wallpaper's image
 * starts loading, [wallpaper] is applied and saved, as the picker does directly for a default
 * wallpaper. A detached picker does nothing.
 */
class WallpaperListener(
    private val kind: Int,
    private val target: Any,
    private val wallpaper: Any,
) : () -> Unit {
    override fun invoke() {
        val fragment = target as WallpaperDialogFragment
        if (!fragment.isAdded) return
        val entity = wallpaper as WallpaperEntity
        fragment.applyWallpaper(entity)
        fragment.persistWallpaper(entity)
    }
}
