/*
 * A generic class with no constructor parameters, properties or methods.
 */
package app.cache

class ObjectPool<T>
