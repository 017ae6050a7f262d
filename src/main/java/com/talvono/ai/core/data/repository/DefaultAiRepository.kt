/*
 * Implements the repository by forwarding nearly every call to the AI data source, and caches only
 * the chat configuration. getChatConf keeps the prompts and upload limit in instance fields, so
 * once prompts have loaded, later calls skip the data source. sendMessage and uploadFile only
 * reshape their arguments before forwarding them.
 */
package com.talvono.ai.core.data.repository

import com.talvono.ai.core.network.datasource.AiDataSource
import repository.AiRepository

class DefaultAiRepository(
    private val dataSource: AiDataSource
) : AiRepository {

    /**
     * An empty list means not loaded yet, so getChatConf keeps calling the data source until it
     * gets a non-empty prompt list.
     */
    private var cachedPrompts: List<String> = emptyList()
    private var uploadMaxSize: Int = 20 * 1024 * 1024 // 默认 20MB

    override suspend fun getChatConf(): Pair<List<String>, Int> {
        // The cache check looks only at prompts, so a loaded upload limit is never refreshed once
        // prompts exist.
        if (cachedPrompts.isNotEmpty()) {
            return cachedPrompts to uploadMaxSize
        }
        val result = dataSource.getChatConf()
        // On failure the cached values stay unchanged
        if (result.isSuccess) {
            val response = result.getOrNull()
            // A success whose data or size is missing resets the limit to 20 MB, even if an
            // earlier call stored another value.
            uploadMaxSize = response?.data?.uploadMaxSize ?: (20 * 1024 * 1024)
            val prompts = response?.data?.prompts?.map { it.text }
            if (!prompts.isNullOrEmpty()) {
                // Only the first four prompts are kept: six returned texts cache four.
                cachedPrompts = prompts.take(4)
            }
        }
        // If prompts never arrived, this returns an empty list with the current limit.
        return cachedPrompts to uploadMaxSize
    }

    override suspend fun getBalance() = dataSource.getBalance()

    override suspend fun preRecharge() = dataSource.preRecharge()

    override suspend fun recharge(payload: String) = dataSource.recharge(payload)

    override suspend fun getChatList(
        lastId: Long?,
        page: Int,
        pageSize: Int
    ) = dataSource.getChatList(
        lastId,
        page,
        pageSize
    )

    override suspend fun deleteChatList(ids: ArrayList<String>) =
        dataSource.deleteChatList(ids)

    override suspend fun sendFeedback(
        sessionId: String,
        force: Int?,
        remark: String?
    ) = dataSource.sendFeedback(sessionId, force, remark)

    override suspend fun getMessageList(
        sessionId: String,
        lastId: Long?,
        page: Int,
        pageSize: Int
    ) = dataSource.getMessageList(
        sessionId,
        lastId,
        page,
        pageSize
    )

    override suspend fun getMessageAnswer(messageId: String) =
        dataSource.getMessageAnswer(messageId)

    /**
     * A null files list is sent on as an empty list.
     */
    override suspend fun sendMessage(
        sessionId: String?,
        message: String,
        fromSource: String,
        files: ArrayList<String>?,
        search: Boolean,
        parentId: String?
    ) = dataSource.sendMessage(
        sessionId,
        message,
        fromSource,
        files ?: arrayListOf(),
        search,
        parentId
    )

    /**
     * Each path becomes a File paired with the field name "file" and a null third element.
     */
    override suspend fun uploadFile(sessionId: String, filePaths: List<String>) =
        dataSource.uploadFile(sessionId, filePaths.map { Triple(java.io.File(it), "file", null) })

}
