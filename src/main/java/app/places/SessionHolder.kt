package app.places

import android.content.Context
import java.io.File

/**
 * Base of the places storages: their database lives in the app's files directory, which is looked
 * up the first time [storageDir] is read.
 */
abstract class SessionHolder(context: Context) {
    private val appContext: Context = context.applicationContext ?: context

    @JvmField val storageDir: Lazy<File> = lazy { components().create() }

    fun components(): StorageDir = StorageDir(appContext)

    /** Finds the directory that holds the places database. */
    class StorageDir(private val context: Context) {
        fun create(): File = context.filesDir
    }
}
