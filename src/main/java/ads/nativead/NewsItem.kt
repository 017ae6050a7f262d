/*
 * News list entry keyed by id, with a click flag that starts false.
 */
package ads.nativead

import com.talvono.browser.oversea.news.data.bean.BaseBean

open class NewsItem(
    override val id: String,
) : BaseBean(id) {
    override var clicked: Boolean = false
}
