package app.ads2

import android.widget.Toast
import com.talvono.browser.oversea.base.AppGlobals

/**
 * 轻提示容器
 * 用于管理 Toast 单例
 */
object ToastHolder {
    /**
     * One shared slot; assigning a new Toast replaces the previous reference.
     */
    @JvmField var toast: Toast? = null

    /** Cancels the stored toast and stores, then returns, a new one with [text] and [duration]. */
    @JvmStatic
    fun replace(text: CharSequence?, duration: Int): Toast {
        toast?.cancel()
        return Toast.makeText(AppGlobals.applicationContext, text, duration).also { toast = it }
    }

    /** Cancels the stored toast and briefly shows the string [resId] in a new, stored one. */
    @JvmStatic
    fun show(resId: Int) {
        replace(null, Toast.LENGTH_SHORT).apply {
            setText(resId)
            show()
        }
    }
}
