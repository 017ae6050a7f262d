package com.talvono.ai.feature.conversation

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.talvono.ai.core.data.MessageListMediator
import com.talvono.ai.core.database.model.MessageEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@OptIn(ExperimentalPagingApi::class)
internal suspend inline fun FlowCollector<PagingData<MessageEntity>>.emitMessages(
    viewModel: ConversationViewModel,
    question: String?,
) {
    // The source factory runs again on every invalidation, so rows written by the mediator appear.
    // Both the mediator and the source get an empty string for a null question.
    emitAll(
        Pager(
            config = PagingConfig(20),
            remoteMediator = MessageListMediator(
                viewModel.resources,
                viewModel.moshi,
                question ?: "",
                viewModel.isRemote,
                viewModel.aiRepository,
                viewModel.messageRepository,
            ),
            pagingSourceFactory = { viewModel.messageRepository.getMessagesPaging(question ?: "") },
        ).flow
    )
}
