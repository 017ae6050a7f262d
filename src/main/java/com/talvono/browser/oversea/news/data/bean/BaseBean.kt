package com.talvono.browser.oversea.news.data.bean

/** An item of the news list, known by [id]; [clicked] records a click. */
abstract class BaseBean(open val id: String) {
    abstract var clicked: Boolean

    /** [code] is the list's view type: 2 the big card, 1 the small row, 4 the video row, 0 none. */
    enum class DisplayType(val code: Int) { BIG(2), SMALL(1), VIDEO(4), NO(0) }
}
