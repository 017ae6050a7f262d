package app.ads2

import android.widget.Toast

/**
 * 轻提示容器
 * 用于管理 Toast 单例
 */
object ToastHolder {
    /**
     * One shared slot; assigning a new Toast replaces the previous reference.
     */
    @JvmField var toast: Toast? = null
}
