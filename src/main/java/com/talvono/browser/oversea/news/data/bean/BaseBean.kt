package com.talvono.browser.oversea.news.data.bean

/** An item of the news list, known by [id]; [clicked] records a click. */
abstract class BaseBean(open val id: String) {
    abstract var clicked: Boolean

    enum class DisplayType { BIG, SMALL, VIDEO, NO }
}
