package ext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import kotlinx.coroutines.Job
import mozilla.components.browser.icons.BrowserIcons
import mozilla.components.browser.icons.IconRequest
import mozilla.components.browser.icons.loadIntoView

/** Draws the icon of the page at [url] into [view], showing [placeholder] until it is ready. */
fun BrowserIcons.loadIcon(view: ImageView, url: String, placeholder: Drawable?): Job =
    loadIntoView(view, IconRequest(url), placeholder)
