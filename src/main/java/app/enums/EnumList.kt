/*
 * Declares a list type whose elements are constants of a single enum.
 */
package app.enums

interface EnumList<E: Enum<E>>: List<E>
