/*
 * Declares an empty generic class with no state or members.
 */
package quadalor

class TypedHolder<T>
