package dbutil

import com.talvono.ai.core.database.model.MessageStatus

/**
 * Room type converter of the message table's messageStatus column (the status's value), and the
 * close-with-cause step of the DAO blocks' statements.
 */
class DbUtil {
    companion object {
        @JvmStatic
        fun toMessageStatus(value: Int): MessageStatus = MessageStatus.entries.first { it.value == value }

        @JvmStatic
        fun closeFinally(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable == null) return
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (e: Throwable) {
                    cause.addSuppressed(e)
                }
            }
        }
    }
}
