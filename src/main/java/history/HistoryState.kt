package history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.di.AiApplication
import com.talvono.ai.core.database.model.ConversationEntity
import com.talvono.ai.feature.history.deleteConversations as deleteConversationsNow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import repository.AiRepository
import repository.ConversationRepository

/**
 * View model of the AI chat history screen: pages the stored conversations and deletes the
 * selected ones, here and on the server.
 */
class HistoryState(
    val context: AiApplication,
    val aiRepository: AiRepository,
    val conversationRepository: ConversationRepository,
) : ViewModel() {

    /** Builds a new paging source over the stored conversations each time paging asks. */
    fun interface Loader {
        fun load(): PagingSource<Int, ConversationEntity>
    }

    val loader = Loader { conversationRepository.getPagingConversations() }

    val conversations: Flow<PagingData<ConversationEntity>> =
        Pager(PagingConfig(20), pagingSourceFactory = loader::load).flow.cachedIn(viewModelScope)

    fun deleteConversations(conversations: List<ConversationEntity>) {
        viewModelScope.launch {
            deleteConversationsNow(conversations)
        }
    }
}
