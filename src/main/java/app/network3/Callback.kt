/*
 * Single-method callback that receives one value of type T.
 */
package app.network3

interface Callback<T> {
    fun accept(t: T)
}
