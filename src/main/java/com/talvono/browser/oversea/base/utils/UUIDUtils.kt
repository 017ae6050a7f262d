/*
 * Keeps one random UUID in a file named uuid in the app's files directory, so it stays the same
 * across launches. getUUID moves to the IO dispatcher and calls the synchronized getUUIDFromFile,
 * which uses mInternalUUID if set and otherwise reads the file. Empty or unparseable text is
 * replaced by a fresh UUID that is written back.
 */
package com.talvono.browser.oversea.base.utils

import android.content.Context
import androidx.annotation.Keep
import com.talvono.browser.oversea.base.AppGlobals as BaseAppInstance
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Keep
object UUIDUtils {
    private var mInternalUUID: String? = null

    private const val UUID_FILE_NAME = "uuid"

    private fun getInternalUUID(): String {
        return getInternalUUIDFile(BaseAppInstance.applicationContext).readText()
    }

    /**
     * Ensures a regular file exists at the path: a directory there is deleted and replaced with an
     * empty file, and a missing file is created empty, so the first read returns an empty string.
     */
    private fun getInternalUUIDFile(context: Context): File {
        val file = File(context.filesDir.path + File.separator + UUID_FILE_NAME)
        if (file.exists()) {
            if (file.isDirectory) {
                file.deleteRecursively()

                file.createNewFile()
            }
        } else {
            file.createNewFile()
        }
        return file
    }

    private fun saveInternalUUID(uuid: String): Boolean {
        val uuidFile = getInternalUUIDFile(BaseAppInstance.applicationContext)
        // FileOutputStream truncates any old contents, and use closes the stream even if write
        // throws.
        FileOutputStream(uuidFile).use { writer ->
            writer.write(uuid.toByteArray())
        }
        return true
    }

    suspend fun getUUID(): String = withContext(Dispatchers.IO) {
        return@withContext getUUIDFromFile()
    }

    /**
     * True only when UUID.fromString parses the text without throwing.
     */
    private fun checkIsUuid(uuidStr: String): Boolean {
        try {
            UUID.fromString(uuidStr).toString()
            return true
        } catch (ignored: Throwable) {
        }
        return false
    }

    private fun generateUUID(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Serializes callers on IO threads so two concurrent first calls cannot each generate and save
     * a different UUID.
     */
    @Synchronized
    private fun getUUIDFromFile(): String {
        var uuid = mInternalUUID ?: getInternalUUID()
        // For example, a freshly created empty file yields "" here, so a new UUID is generated and
        // saved.
        if (uuid.isEmpty() || !checkIsUuid(uuid)) {
            uuid = generateUUID()
            saveInternalUUID(uuid)
        }
        return uuid
    }
}
