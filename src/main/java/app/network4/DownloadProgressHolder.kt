package app.network4

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Key: url, Value: 进度百分比 (0-100)
 */
object DownloadProgressHolder {
    // 内部可变状态
    private val _progressState = MutableStateFlow<Map<String, Int>>(emptyMap())

    // 供 UI 观察的不可变 Flow
    val progressFlow: StateFlow<Map<String, Int>> = _progressState.asStateFlow()

    // 提供 MutableStateFlow 以便在读取响应体时更新
    val progressState: MutableStateFlow<Map<String, Int>>
        get() = _progressState
}
