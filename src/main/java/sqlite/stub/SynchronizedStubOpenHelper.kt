/*
 * The initializer throws NullPointerException, so every construction fails and no instance ever
 * exists; the members would otherwise return a null delegate or throw, and close would lock the
 * instance.
 */
package sqlite.stub

import sqlite.delegate.DelegatingHelper
import sqlite.support.Database
import sqlite.support.DatabaseDeleter

class SynchronizedStubOpenHelper : DatabaseDeleter, DelegatingHelper {

    init {
        throw NullPointerException()
    }

    override val delegate: DatabaseDeleter?
        get() = null

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) = throw NullPointerException()

    override val databaseName: String
        get() = throw NullPointerException()

    override val writableDatabase: Database
        get() = throw NullPointerException()

    @Synchronized
    override fun close(): Unit = throw NullPointerException()

}
