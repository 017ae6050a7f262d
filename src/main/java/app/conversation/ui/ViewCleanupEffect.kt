/*
 * Returned from a DisposableEffect so that, on dispose, the stored global layout listener is
 * removed from the view.
 */
package app.conversation.ui

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

/**
 * 释放时从视图上移除全局布局监听器
 */
class ViewCleanupEffect(
    private val view: View,
    private val target: ViewTreeObserver.OnGlobalLayoutListener // 传入持有的 ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {

    /**
     * Reads view.viewTreeObserver at dispose time, so the listener is removed from the observer
     * the view has then.
     */
    override fun dispose() {
        // 移除全局布局监听器
        view.viewTreeObserver.removeOnGlobalLayoutListener(target)
    }
}
