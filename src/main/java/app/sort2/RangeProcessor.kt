/*
 * Single-method suspend callback that processes an index range and returns any result.
 */
package app.sort2

/**
 * 范围处理器接口
 */
fun interface RangeProcessor {
    suspend fun processRange(
        startIdx: Int,
        endIdx: Int,
    ): Any?
}
