package com.talvono.browser.oversea.news.data.bean

/**
 * Adds nothing to NewsItemBean except redeclaring the four constructor properties as overrides.
 */
open class ClickableNewsBean(
    override val id: String,
    override val url: String,
    override val displayType: BaseBean.DisplayType,
    override var clicked: Boolean = false
): NewsItemBean(id, url, displayType, clicked)
