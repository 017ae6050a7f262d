/*
 * A helper with no delegate whose other members all throw NullPointerException, so setting
 * logging, reading the name or database, or closing fails at once.
 */
package sqlite.stub

import sqlite.delegate.DelegatingHelper
import sqlite.support.Database
import sqlite.support.DatabaseDeleter

class StubOpenHelper : DatabaseDeleter, DelegatingHelper {

    override val delegate: DatabaseDeleter?
        get() = null

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) = throw NullPointerException()

    override val databaseName: String
        get() = throw NullPointerException()

    override val writableDatabase: Database
        get() = throw NullPointerException()

    override fun close(): Unit = throw NullPointerException()

}
