package app.home.ui

/**
 * UI 状态
 */
sealed class HomeSearchState {

    /** 搜索 */
    object Active : HomeSearchState()

    /** 空状态 */
    object Inactive : HomeSearchState()
}
