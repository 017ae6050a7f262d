/*
 * Keeps one random UUID string in a file in the app's private files directory and hands it out.
 * Each lookup reads the file, and if the text is empty or not a valid UUID, a new random UUID
 * replaces it on disk. Lookups are serialized, and getUUID moves the disk work onto the IO
 * dispatcher.
 */
package com.talvono.browser.oversea.base.utils

import android.content.Context
import androidx.annotation.Keep
import com.talvono.browser.oversea.base.AppGlobals
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Keep
object InfoUtils {
    private const val UUID_FILE_NAME = "browser_info"

    private var mInternalUUID: String? = null
    /**
     * Gets its result from whether UUID.fromString accepts the text; any throwable counts as
     * invalid.
     */
    private fun checkIsUuid(uuidStr: String): Boolean {
        try {
            UUID.fromString(uuidStr).toString()
        } catch (exception: Throwable) {
            return false
        }
        return true
    }

    private fun generateUUID(): String {
        return UUID.randomUUID().toString()
    }

    private fun getInternalUUID(): String {
        return getInternalUUIDFile(AppGlobals.applicationContext).readText()
    }

    /**
     * Always returns an existing regular file, so on a fresh install readText gives "" rather than
     * throwing, and a directory left at this path is replaced by an empty file.
     */
    private fun getInternalUUIDFile(context: Context): File {
        val file = File(context.filesDir.path + File.separator + UUID_FILE_NAME)
        if (file.exists().not()) {
            file.createNewFile()
        } else {
            if (file.isDirectory) {
                file.deleteRecursively()
                file.createNewFile()
            }
        }
        return file
    }

    /**
     * Synchronized so that two first callers cannot each generate and write a different UUID; the
     * second caller reads the one the first saved.
     */
    @Synchronized
    fun getUUIDFromFile(): String {
        var uuid = mInternalUUID ?: getInternalUUID()

        // For example, an empty file gives "", and stray text such as "abc" fails parsing; both
        // are replaced and persisted.
        if (uuid.isEmpty() || checkIsUuid(uuid).not()) {
            uuid = generateUUID()
            saveInternalUUID(uuid)
        }
        return uuid
    }

    private fun saveInternalUUID(uuid: String): Boolean {
        getInternalUUIDFile(AppGlobals.applicationContext).writeText(uuid)
        return true
    }

    suspend fun getUUID(): String = withContext(Dispatchers.IO) { getUUIDFromFile() }
}
