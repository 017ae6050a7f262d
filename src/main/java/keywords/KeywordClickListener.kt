package keywords

import com.talvono.browser.oversea.data.bean.InputHistoryEntity
import com.talvono.browser.oversea.search.suggestion.SearchKeywordHistoryView

/**
 * A tap on a word of the keyword history: handed to the view's owner.
 */
class KeywordClickListener(private val view: SearchKeywordHistoryView) : (InputHistoryEntity) -> Unit {
    override fun invoke(entity: InputHistoryEntity) {
        view.onKeywordClick?.invoke(entity)
    }
}
