package size.view

import android.view.View
import android.view.ViewTreeObserver
import coil3.size.Size
import coil3.size.ViewSizeResolver
import kotlin.coroutines.resume

/**
 * A [ViewTreeObserver.OnPreDrawListener] that waits until [sizeResolver] has a size,
 * then removes itself from [viewTreeObserver] and resumes [continuation] once.
 */
class OneShotPreDrawListener(
    val sizeResolver: ViewSizeResolver<View>,
    val viewTreeObserver: ViewTreeObserver,
    val continuation: kotlinx.coroutines.CancellableContinuation<Size>,
) : ViewTreeObserver.OnPreDrawListener {

    var resumed = false

    override fun onPreDraw(): Boolean {
        val size = sizeResolver.size
        // With no size yet, stay registered and let this frame draw.
        if (size == null) return true

        sizeResolver.removePreDrawListenerSafe(viewTreeObserver, this)

        // Resumes the continuation at most once, even if another pre-draw arrives after a size is
        // found.
        if (!resumed) {
            resumed = true
            continuation.resume(size)
        }

        return true
    }
}
