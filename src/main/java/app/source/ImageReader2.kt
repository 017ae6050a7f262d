/*
 * Closeable reader that maps a path to an SQLite statement for its image.
 */
package app.source

import androidx.sqlite.SQLiteStatement

interface ImageReader2: AutoCloseable {
    fun getImage(path: String): SQLiteStatement
}
