package app.conversation.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.analytics.EventLogger
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.WeatherLocationChoice
import com.talvono.ai.feature.conversation.ui.message.MessageItem
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.paging.compose.LazyPagingItems

class MessageItemsContent(
    val pagingItems: LazyPagingItems<MessageEntity>,
    val placeholderPainter: Painter,
    val state: EventLogger,
    val onCopy: (MessageEntity) -> Unit,
    val onEdit: (MessageEntity) -> Unit,
    val onDelete: (MessageEntity) -> Unit,
    val onWeatherChoice: (MessageEntity, WeatherLocationChoice) -> Unit,
    val onUrlClick: (String) -> Unit,
    val onRetry: (MessageEntity, Int) -> Unit,
    val onSuggestionClick: (String) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var flags = changed
        // Only the index field (mask 48) is filled in here: 0x20 when changed(index) is true, and
        // 0x10 otherwise.
        if (flags and 48 == 0) {
            flags = flags or if (composer.changed(index)) 0x20 else 0x10
        }
        // 0x91 is 128 + 16 + 1. The row is skipped only when bit 128 is set, index is marked 0x10,
        // bit 0 is clear and skipping is true.
        if (flags and 0x91 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The presenter is notified of each index before that item is read from the snapshot
            // (LazyPagingItems.get does both).
            val messageEntity = pagingItems[index]

            if (messageEntity != null) {
                @Suppress("UNCHECKED_CAST")
                (row(index, messageEntity) as (Composer, Int) -> Unit)(composer, 0)
            }
        }
    }

    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    private fun row(index: Int, messageEntity: MessageEntity): @Composable () -> Unit = {
        MessageItem(
            index,
            messageEntity,
            placeholderPainter,
            state,
            onCopy,
            onEdit,
            onDelete,
            onWeatherChoice,
            onUrlClick,
            onRetry,
            onSuggestionClick,
            Modifier.fillMaxWidth(),
        )
    }
}
