package app.screenshot

import java.io.File

/**
 * 截图捕获器抽象。
 */
interface ScreenshotCapturer {
    /** 捕获截图。 */
    suspend fun capture(): Boolean

    /** 获取截图文件 */
    suspend fun getCaptureFile(): File?

    /** 取消当前任务 */
    fun cancel()
}
