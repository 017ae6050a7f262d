// Stand-in for Mozilla Android Components browser-icons IconLoader (mozilla.components.browser.icons.loader).
package mozilla.components.browser.icons.loader

import android.content.Context
import mozilla.components.browser.icons.Icon
import mozilla.components.browser.icons.IconRequest

interface IconLoader {
    fun load(context: Context, request: IconRequest, resource: IconRequest.Resource): Result

    sealed class Result {
        object NoResult : Result()
        class BytesResult(val bytes: ByteArray, val source: Icon.Source) : Result()
        class BitmapResult(val bitmap: android.graphics.Bitmap, val source: Icon.Source) : Result()
    }
}
