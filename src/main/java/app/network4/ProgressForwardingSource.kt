/*
 * An okio source that wraps a response body stream and counts the bytes read. It turns that count
 * into a percentage of the body's content length and publishes it to the shared progress map,
 * keyed by URL. The last reported percentage is stored on the owning body, so a value is published
 * only when it rises.
 */
package app.network4

import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import kotlinx.coroutines.flow.update

/**
 * 自定义 Source：读取数据时更新进度并透传给下游
 */
class ProgressForwardingSource(
    delegate: BufferedSource,
    val progressBody: ProgressInterceptor.ProgressResponseBody
) : ForwardingSource(delegate) {

    var bytesRead = 0L

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val read = super.read(sink, byteCount)
        // End of stream (-1) adds nothing to the running total.
        bytesRead += if (read != -1L) read else 0L

        val totalLength = progressBody.contentLength()

        // 内容长度为 0 时无法计算百分比
        if (totalLength != 0L) {
            // For example, 250 bytes read out of 1000 gives 25.
            val currentProgress = (bytesRead * 100 / totalLength).toInt()

            // 避免频繁更新 UI，仅在进度变化时更新
            if (currentProgress > progressBody.lastReportedPercent) {
                val progressState = DownloadProgressHolder.progressState
                // update swaps the map atomically and replaces only this URL's entry.
                progressState.update { it + (progressBody.url to currentProgress) }
                progressBody.lastReportedPercent = currentProgress
            }
        }

        // The raw count is returned unchanged, including -1, so callers still see end of stream.
        return read
    }
}
