/*
 * Generic over T; its one property, capacity, is fixed when constructed.
 */
package app.cache

class IndexedPool<T>(val capacity: Int)
