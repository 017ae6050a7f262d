package common

import com.talvono.ai.feature.conversation.ConnectionState

object ConversationUtils {

    /**
     * True when no answer is under way (nothing connecting or streaming), so the user may send,
     * re-answer or reset the input: the initial state, a finished answer or a failed one.
     */
    @JvmStatic
    fun isConnected(state: ConnectionState): Boolean =
        state is ConnectionState.Initial || state is ConnectionState.Finished || state is ConnectionState.Failed
}
