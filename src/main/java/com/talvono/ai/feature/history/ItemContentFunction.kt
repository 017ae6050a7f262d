/*
 * Renders the history row at a lazy-list index. It skips the row when scope and index are
 * unchanged and skipping is allowed. Otherwise it reads the conversation and its selected flag,
 * keeps a click handler and a long-click action in composer slots, and passes them to
 * DrawerMotionSwipe.
 */
package com.talvono.ai.feature.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.talvono.ai.core.database.model.ConversationEntity
import com.talvono.ai.feature.history.common.DrawerMotionSwipe
import androidx.compose.runtime.MutableState

/**
 * Holds the MutableState holders themselves, and hands the same holders to the handlers it builds.
 */
private class ItemContentFunction(
    private val conversations: List<ConversationEntity>,
    private val selectedConversations: MutableState<Set<ConversationEntity>>,
    private val onConversationClick: (ConversationEntity) -> Unit,
    private val groupedConversations: MutableState<Map<String, List<ConversationEntity>>>,
    private val selectionMode: MutableState<SelectionMode>,
    private val added: MutableState<Boolean>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        @Suppress("NAME_SHADOWING") var changed = changed
        // Bits 0x6 track the scope; if the caller left them unset, the composer is asked, so an
        // unchanged scope turns 0 into 0x2.
        if (changed and 0x6 == 0) {
            changed = changed or if (composer.changed(lazyItemScope)) 0x4 else 0x2
        }
        // Bits 0x30 track index the same way: with both unchanged, 0 becomes 0x12.
        if (changed and 0x30 == 0) {
            changed = changed or if (composer.changed(index)) 0x20 else 0x10
        }
        // The row is reused only when the masked flags equal exactly 0x92 and the composer permits
        // skipping; any other value rebuilds it.
        if (changed and 0x93 == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An index past the end of conversations throws here.
            val conversation = conversations[index]
            // Every group opened in this branch closes below in reverse order; an unmatched start
            // or end breaks the slot table.
            composer.startReplaceableGroup(-363960167)
            val currentSelectionMode = selectionMode.value
            val isSelected = selectedConversations.value.contains(conversation)
            composer.startReplaceableGroup(-1224400529)
            // Only the callback and the grouped map decide whether the handler is rebuilt; changes
            // to selection mode or to the selected set reuse it.
            val clickKeysChanged = composer.changed(onConversationClick) or composer.changed(groupedConversations)
            var rememberClick = composer.rememberedValue()
            // Composer.Empty means the slot was never filled, so the first composition always
            // builds the handler.
            if (clickKeysChanged || rememberClick === Composer.Empty) {
                rememberClick = ConversationSelectionHandler(
                    onConversationClick = onConversationClick,
                    selectedConversations = selectedConversations,
                    selectionMode = selectionMode,
                    groupedConversations = groupedConversations
                )
                composer.updateRememberedValue(rememberClick)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-1746271574)
            // The long-click action depends only on the conversation, so a different conversation
            // object at this row rebuilds it.
            val conversationChanged = composer.changedInstance(conversation)
            var rememberLongClick = composer.rememberedValue()
            if (conversationChanged || rememberLongClick === Composer.Empty) {
                rememberLongClick = AddConversationAction(selectedConversations, conversation, added)
                composer.updateRememberedValue(rememberLongClick)
            }
            composer.endReplaceableGroup()
            // Remembered values come back untyped and are cast to the function types
            // DrawerMotionSwipe takes.
            DrawerMotionSwipe(
                currentSelectionMode,
                isSelected,
                conversation,
                rememberClick as (ConversationEntity) -> Unit,
                rememberLongClick as () -> Unit,
                composer,
                0
            )
            composer.endReplaceableGroup()
        }
    }
}
