/*
 * Wraps one untyped delegate and one untyped state, whose types depend on the constructor. The
 * pairs are: a lock-file path with a FileChannel, a ConversationLayoutKt with a monitor object,
 * StackTraceFilter instances with a DbUtil fallback, or a function with a ConcurrentHashMap cache.
 * Each method casts both slots to its constructor's types, so call only methods that match how the
 * instance was built.
 */
package app.work

import app.functions2.HandlerCache
import app.functions2.InstanceHolder
import data.serial.SerialHandler
import androidx.work.impl.model.WorkGenerationalId
import kotlin.reflect.KClass
import tokens.ConversationLayoutKt
import androidx.work.impl.StartStopToken
import util.DbUtil
import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda

class WorkStoreHelper : StackTraceFilter, HandlerCache {
    val delegate: Any?
    var state: Any?

    constructor(filename: kotlin.String) : this("$filename.lck", null)

    /**
     * The filename constructor lands here with the .lck suffix added and state null until lockFile
     * opens a channel.
     */
    constructor(delegate: Any?, state: Any?) {
        this.delegate = delegate
        this.state = state
    }

    /**
     * The plain object in state serves only as the monitor for the synchronized token lookups.
     */
    constructor(workDatabase: ConversationLayoutKt) {
        this.delegate = workDatabase
        this.state = Any()
    }

    constructor(vararg filters: StackTraceFilter) {
        this.delegate = filters
        this.state = DbUtil()
    }

    constructor(kind: Int, compute: Function1<Any, Any?>?) {
        when (kind) {
            // Kind 4 requires the compute function to be a lambda.
            4 -> this.delegate = compute as Lambda<*>
            else -> this.delegate = compute
        }
        // Cache for get and getOrCreate, keyed by Java class.
        this.state = ConcurrentHashMap<Any, Any>()
    }

    /**
     * On a miss, the handler is computed by the delegate and wrapped in InstanceHolder, so a null
     * result can still be cached; ConcurrentHashMap rejects null values. If two threads race,
     * putIfAbsent keeps the first holder and both return its value, though the delegate may run
     * twice.
     */
    override fun get(type: KClass<*>): SerialHandler? {
        val map = this.state as ConcurrentHashMap<Any, Any?>
        val key = type.java
        var obj: Any? = map.get(key)
        if (obj == null) {
            obj = InstanceHolder(((delegate as Function1<KClass<*>?, Any?>).invoke(type) as SerialHandler?))
            val putIfAbsent = map.putIfAbsent(key, obj)
            if (putIfAbsent != null) {
                obj = putIfAbsent
            }
        }
        return (obj as InstanceHolder<SerialHandler?>).value
    }

    operator fun contains(id: WorkGenerationalId?): Boolean {
        synchronized(this.state!!) {
            return ((delegate as ConversationLayoutKt).tokenMap as Map<*, *>).containsKey(id)
        }
    }

    /**
     * Traces of 1024 elements or fewer are returned unchanged. The loop covers only index 0, so
     * filters needs a non-null first entry. For example, a 3000-element trace goes to filters[0];
     * if 1500 elements remain, DbUtil filters those.
     */
    override fun filter(elements: Array<java.lang.StackTraceElement?>): Array<java.lang.StackTraceElement?> {
        if (elements.size <= 1024) {
            return elements
        }
        val filters = this.delegate as Array<StackTraceFilter?>

        var result: Array<java.lang.StackTraceElement?> = elements
        for (i in 0..0) {
            val value = filters[i]
            if (result.size <= 1024) {
                break
            }
            result = value!!.filter(elements)
        }
        return if (result.size > 1024 + 0) (this.state as DbUtil?)!!.filter(result) else result
    }

    /**
     * Stores the delegate's raw result with no holder, so a null result makes putIfAbsent throw.
     * When another thread stored first, its value is returned.
     */
    fun getOrCreate(key: Class<*>): Any? {
        val map = this.state as ConcurrentHashMap<Any?, Any?>
        var obj = map.get(key)
        if (obj == null) {
            val v = (this.delegate as Function1<Class<*>?, Any?>).invoke(key)
            obj = map.putIfAbsent(key, v) ?: v
        }
        return obj
    }

    /**
     * Opens and locks the file once; later calls do nothing while state holds the channel. The
     * channel stays open, because closing it releases the lock.
     */
    fun lockFile() {
        val fileName = this.delegate as kotlin.String?
        if (this.state as FileChannel? == null) {
            try {
                val file = File(fileName)
                val parent = file.getParentFile()
                // Creates missing parent directories so FileOutputStream can create the file.
                parent?.mkdirs()
                val channel = FileOutputStream(file).getChannel()
                // Stored before locking, so the catch block can close the channel if lock throws.
                this.state = channel
                channel.lock()
            } catch (e: Throwable) {
                val fileChannel = this.state as FileChannel?
                fileChannel?.close()
                // Cleared so a later call retries from scratch.
                this.state = null
                throw IllegalStateException(
                    ("Unable to lock file: '" + fileName) + "'.", e
                )
            }
        }
    }

    /**
     * Token lookups and contains all synchronize on the same state object, so they never run
     * concurrently with each other.
     */
    fun getWorkSpec(id: WorkGenerationalId): StartStopToken? {
        synchronized(this.state!!) {
            return (delegate as ConversationLayoutKt).tokenFor(id)
        }
    }

    fun getWorkSpecsFor(workSpecId: String): List<StartStopToken> {
        synchronized(this.state!!) {
            return (delegate as ConversationLayoutKt).tokensFor(workSpecId)
        }
    }

    fun getWorkSpecOrNull(
        id: WorkGenerationalId?
    ): StartStopToken? {
        synchronized(this.state!!) {
            return (delegate as ConversationLayoutKt).tokenOrNull(id)
        }
    }
}
