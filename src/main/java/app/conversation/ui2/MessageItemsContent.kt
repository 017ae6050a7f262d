package app.conversation.ui2

import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import app.analytics.EventLogger
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.WeatherLocationChoice
import com.talvono.ai.feature.conversation.ui.message.MessageItem
import androidx.compose.foundation.lazy.LazyItemScope
import paging.StateHolder
import pagingsnapshot.SnapshotItems

class MessageItemsContent(
    val pagingItems: StateHolder<MessageEntity>,
    val placeholderPainter: Painter,
    val state: EventLogger,
    val onCopy: (MessageEntity) -> Unit,
    val onEdit: (MessageEntity) -> Unit,
    val onDelete: (MessageEntity) -> Unit,
    val onWeatherChoice: (String, WeatherLocationChoice) -> Unit,
    val onUrlClick: (String) -> Unit,
    val onRetry: (String, Int) -> Unit,
    val onSuggestionClick: (String) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var flags = changed
        // Only the index field (mask 48) is filled in here: 0x20 when d(index) is true, and 0x10
        // otherwise.
        if (flags and 48 == 0) {
            flags = flags or if (composer.d(index)) 0x20 else 0x10
        }
        // 0x91 is 128 + 16 + 1. The row is skipped only when bit 128 is set, index is marked 0x10,
        // bit 0 is clear and i() is true.
        if (flags and 0x91 == 144 && composer.i()) {
            composer.B()
        } else {
            val pagingItems = this.pagingItems
            // The presenter is notified of each index before that item is read from the snapshot.
            pagingItems.presenter.notifyAccess(index)
            val messageEntity =
                (pagingItems.snapshotState.value as SnapshotItems<*>).get(index) as MessageEntity?

            if (messageEntity != null) {
                val itemModifier: FillElement = androidx.compose.foundation.layout.p_2.a
                val placeholderPainter = this.placeholderPainter
                val eventLogger = this.state
                val onCopy = this.onCopy
                val onEdit = this.onEdit
                val onDelete = this.onDelete
                val onWeatherChoice = this.onWeatherChoice
                val onUrlClick = this.onUrlClick
                val onRetry = this.onRetry
                val onSuggestionClick = this.onSuggestionClick
                // The index bits are shifted down by 3 into mask 14, then the fixed 0x6db6000 bits
                // are added. Flags 0x20 gives 4, so 0x6db6004. Flags 0x10 gives 2, so 0x6db6002.
                val recomposeKey = flags shr 3 and 14 or 0x6db6000
                MessageItem(
                    index,
                    messageEntity,
                    placeholderPainter,
                    eventLogger,
                    onCopy,
                    onEdit,
                    onDelete,
                    onWeatherChoice,
                    onUrlClick,
                    onRetry,
                    onSuggestionClick,
                    itemModifier,
                    composer,
                    recomposeKey,
                )
            }
        }
    }
}
