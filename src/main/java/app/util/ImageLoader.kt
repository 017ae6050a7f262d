package app.util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import ext.loadIcon
import mozilla.components.browser.icons.BrowserIcons

/** Loads the icon of a page into an image view through the browser's icon loader. */
object ImageLoader {

    fun load(icons: BrowserIcons, view: ImageView, url: String, placeholder: Drawable?) {
        icons.loadIcon(view, url, placeholder)
    }
}
