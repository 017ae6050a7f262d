/*
 * Feed item base: id, url, display type, a settable clicked flag, and empty hooks for subclasses.
 */
package com.talvono.browser.oversea.news.data.bean

open class NewsItemBean(override val id: String, open val url: String, open val displayType: BaseBean.DisplayType, clicked: Boolean = false): BaseBean(id) {
    override var clicked = clicked

    open fun onVisible() {

    }

    open fun onAvailable() {

    }

    open fun onClick() {

    }
}
