package helpers

import android.content.Context
import app.support3.WallpaperRepository
import com.talvono.browser.oversea.settings.WallpaperEntity

/** The wallpaper the user chose, or the default one. */
fun Context.getSavedWallpaper(): WallpaperEntity? = WallpaperRepository.getCurrentWallpaper(this)
